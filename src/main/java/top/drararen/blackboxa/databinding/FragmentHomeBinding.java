/*
 * Binds the fragment_home layout. inflate creates the layout, and bind looks up twelve views under
 * the root by id in a fixed order. The included center layout is handed to its own binding class,
 * so this binding nests another one. The root FrameLayout fills two fields, so code that adds
 * overlay views and code that reads the root reach the same object. The first id that is not found
 * ends bind with an exception naming it.
 */
package top.drararen.blackboxa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hello.miheapp.R;

/**
 * 首页 fragment 布局；根布局也是气泡所在的 overlayContainer
 */
public final class FragmentHomeBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    /**
     * The same object as rootView, not a separate child. bind passes the cast root twice and never
     * looks up an overlay id, so views added here sit directly in the fragment's root.
     */
    @NonNull
    public final FrameLayout overlayContainer;
    @NonNull
    public final TextView titleView;
    /**
     * Nested binding for an included layout. Its inner views are reached through this object, not
     * through fields of this class.
     */
    @NonNull
    public final HomeCenterLayoutBinding ilHomeCenterLayout;
    @NonNull
    public final TextView tvMyAppsTip;
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * Typed as a plain View, so only generic View operations such as visibility are available
     * without a cast.
     */
    @NonNull
    public final View suggestDivider;
    @NonNull
    public final LinearLayout suggestBackground;
    @NonNull
    public final TextView suggestTitle;
    @NonNull
    public final TextView suggestSubtitle;
    @NonNull
    public final RecyclerView suggestRecyclerView;
    @NonNull
    public final RelativeLayout rlService;
    @NonNull
    public final FrameLayout freeAdEntry;
    @NonNull
    public final TextView tvLookAd;

    public FragmentHomeBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout overlayContainer,
            @NonNull TextView titleView,
            @NonNull HomeCenterLayoutBinding ilHomeCenterLayout,
            @NonNull TextView tvMyAppsTip,
            @NonNull RecyclerView recyclerView,
            @NonNull View suggestDivider,
            @NonNull LinearLayout suggestBackground,
            @NonNull TextView suggestTitle,
            @NonNull TextView suggestSubtitle,
            @NonNull RecyclerView suggestRecyclerView,
            @NonNull RelativeLayout rlService,
            @NonNull FrameLayout freeAdEntry,
            @NonNull TextView tvLookAd) {
        this.rootView = rootView;
        this.overlayContainer = overlayContainer;
        this.titleView = titleView;
        this.ilHomeCenterLayout = ilHomeCenterLayout;
        this.tvMyAppsTip = tvMyAppsTip;
        this.recyclerView = recyclerView;
        this.suggestDivider = suggestDivider;
        this.suggestBackground = suggestBackground;
        this.suggestTitle = suggestTitle;
        this.suggestSubtitle = suggestSubtitle;
        this.suggestRecyclerView = suggestRecyclerView;
        this.rlService = rlService;
        this.freeAdEntry = freeAdEntry;
        this.tvLookAd = tvLookAd;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no container layout params and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here. When attachToParent is set, the root is added to
        // parent just below, and parent must then be non-null.
        View root = inflater.inflate(R.layout.fragment_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHomeBinding bind(@NonNull View rootView) {
        // Holds the id of the current lookup. After a break it is read to name the view that was
        // not found.
        int id;
        missingId: {
            id = R.id.title_view;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }
            // The include's id is first found as a generic View. Only if that view is present is
            // it passed to HomeCenterLayoutBinding.bind, which resolves the views inside it.
            id = R.id.il_home_center_layout;
            View ilHomeCenterLayoutView = ViewBindings.findChildViewById(rootView, id);
            if (ilHomeCenterLayoutView == null) {
                break missingId;
            }
            HomeCenterLayoutBinding ilHomeCenterLayout = HomeCenterLayoutBinding.bind(ilHomeCenterLayoutView);
            id = R.id.tv_my_apps_tip;
            TextView tvMyAppsTip = ViewBindings.findChildViewById(rootView, id);
            if (tvMyAppsTip == null) {
                break missingId;
            }
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.suggest_divider;
            View suggestDivider = ViewBindings.findChildViewById(rootView, id);
            if (suggestDivider == null) {
                break missingId;
            }
            id = R.id.suggest_background;
            LinearLayout suggestBackground = ViewBindings.findChildViewById(rootView, id);
            if (suggestBackground == null) {
                break missingId;
            }
            id = R.id.suggest_title;
            TextView suggestTitle = ViewBindings.findChildViewById(rootView, id);
            if (suggestTitle == null) {
                break missingId;
            }
            id = R.id.suggest_subtitle;
            TextView suggestSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (suggestSubtitle == null) {
                break missingId;
            }
            id = R.id.suggest_recycler_view;
            RecyclerView suggestRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (suggestRecyclerView == null) {
                break missingId;
            }
            id = R.id.rl_service;
            RelativeLayout rlService = ViewBindings.findChildViewById(rootView, id);
            if (rlService == null) {
                break missingId;
            }
            id = R.id.free_ad_entry;
            FrameLayout freeAdEntry = ViewBindings.findChildViewById(rootView, id);
            if (freeAdEntry == null) {
                break missingId;
            }
            id = R.id.tv_look_ad;
            TextView tvLookAd = ViewBindings.findChildViewById(rootView, id);
            if (tvLookAd == null) {
                break missingId;
            }
            // Reached only when all twelve lookups succeed. The FrameLayout cast throws
            // ClassCastException if bind is given a root of another type.
            return new FragmentHomeBinding((FrameLayout) rootView, (FrameLayout) rootView, titleView, ilHomeCenterLayout, tvMyAppsTip, recyclerView, suggestDivider, suggestBackground, suggestTitle, suggestSubtitle, suggestRecyclerView, rlService, freeAdEntry, tvLookAd);
        }
        // Converts the last id tried into its resource name. For example, a layout lacking the ad
        // hint text gives a message ending in ":id/tv_look_ad".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
