/*
 * Binds the activity_setting layout: five buttons, a JSON tree view and a toolbar wrapped in its
 * own ViewToolbarBinding. inflate creates the tree without a parent and walks eight ids in order.
 * A missing id ends the walk, and that id's resource name goes into a NullPointerException. The
 * fragment container must be present, but no field keeps it.
 */
package top.drararen.blackboxa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.hello.miheapp.R;
import com.yuyh.jsonviewer.library.JsonRecyclerView;

/**
 * 设置页布局 Binding
 */
public final class ActivitySettingBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat rootView;
    @NonNull
    public final Button adTestButton;
    @NonNull
    public final Button clearRewardButton;
    @NonNull
    public final Button copyGameIdButton;
    @NonNull
    public final Button copyOaidButton;
    @NonNull
    public final Button gameCenterButton;
    @NonNull
    public final JsonRecyclerView jsonRecyclerView;
    /**
     * Built inside inflate from the view with id toolbar_layout, not by any bind method of
     * ViewToolbarBinding.
     */
    @NonNull
    public final ViewToolbarBinding toolbarLayout;

    public ActivitySettingBinding(@NonNull LinearLayoutCompat rootView,
                                  @NonNull Button adTestButton,
                                  @NonNull Button clearRewardButton,
                                  @NonNull Button copyGameIdButton,
                                  @NonNull Button copyOaidButton,
                                  @NonNull Button gameCenterButton,
                                  @NonNull JsonRecyclerView jsonRecyclerView,
                                  @NonNull ViewToolbarBinding toolbarLayout) {
        this.rootView = rootView;
        this.adTestButton = adTestButton;
        this.clearRewardButton = clearRewardButton;
        this.copyGameIdButton = copyGameIdButton;
        this.copyOaidButton = copyOaidButton;
        this.gameCenterButton = gameCenterButton;
        this.jsonRecyclerView = jsonRecyclerView;
        this.toolbarLayout = toolbarLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Only factory, with no parent overload, so the returned root is never attached and callers
     * must add it themselves.
     */
    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.activity_setting, null, false);
        int id;
        missingId: {
            // The button ids differ from the field names: btn_ad_test_tool fills adTestButton and
            // btn_clear_reward_config fills clearRewardButton.
            id = R.id.btn_ad_test_tool;
            Button adTestButton = ViewBindings.findChildViewById(rootView, id);
            if (adTestButton == null) {
                break missingId;
            }

            id = R.id.btn_clear_reward_config;
            Button clearRewardButton = ViewBindings.findChildViewById(rootView, id);
            if (clearRewardButton == null) {
                break missingId;
            }

            id = R.id.btn_copy_game_id;
            Button copyGameIdButton = ViewBindings.findChildViewById(rootView, id);
            if (copyGameIdButton == null) {
                break missingId;
            }

            id = R.id.btn_copy_oaid;
            Button copyOaidButton = ViewBindings.findChildViewById(rootView, id);
            if (copyOaidButton == null) {
                break missingId;
            }

            id = R.id.btn_game_center;
            Button gameCenterButton = ViewBindings.findChildViewById(rootView, id);
            if (gameCenterButton == null) {
                break missingId;
            }

            // Presence check only: the FragmentContainerView must exist for binding to succeed,
            // but the local is dropped after this test.
            id = R.id.fragment;
            FragmentContainerView fragment = ViewBindings.findChildViewById(rootView, id);
            if (fragment == null) {
                break missingId;
            }

            id = R.id.rv_json;
            JsonRecyclerView jsonRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (jsonRecyclerView == null) {
                break missingId;
            }

            // Looked up as a plain View because the next step does its own cast.
            id = R.id.toolbar_layout;
            View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
            if (toolbarLayout == null) {
                break missingId;
            }
            // Throws ClassCastException if the toolbar_layout view is not a MaterialToolbar;
            // unlike a missing id, this is not turned into the named NullPointerException.
            MaterialToolbar toolbar = (MaterialToolbar) toolbarLayout;
            // The same MaterialToolbar instance is passed as both constructor arguments of
            // ViewToolbarBinding.
            ViewToolbarBinding toolbarBinding = new ViewToolbarBinding(toolbar, toolbar);

            return new ActivitySettingBinding((LinearLayoutCompat) rootView, adTestButton,
                    clearRewardButton, copyGameIdButton, copyOaidButton, gameCenterButton,
                    jsonRecyclerView, toolbarBinding);
        }
        // Reached only by a break, so id is the first lookup in order that came back null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
