package top.drararen.blackboxa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hello.miheapp.R;

import v.VButton;
import v.VImage;
import v.VText;

/**
 * @noinspection NullableProblems
 */
public final class ActivityFileSelectBinding implements ViewBinding {
    /**
     * The inflated layout root, cast to RelativeLayout by inflate.
     */
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final LinearLayout bottomMenu;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ActivityFileSelectStatusViewBinding statusView;

    @NonNull
    public final ActivityFileTitleBarBinding titleBar;

    @NonNull
    public final TextView tvMenu1;

    @NonNull
    public final TextView tvMenu2;

    public ActivityFileSelectBinding(@NonNull RelativeLayout rootView,
                                      @NonNull LinearLayout bottomMenu,
                                      @NonNull RecyclerView recyclerView,
                                      @NonNull ActivityFileSelectStatusViewBinding statusView,
                                      @NonNull ActivityFileTitleBarBinding titleBar,
                                      @NonNull TextView tvMenu1,
                                      @NonNull TextView tvMenu2) {
        this.rootView = rootView;
        this.bottomMenu = bottomMenu;
        this.recyclerView = recyclerView;
        this.statusView = statusView;
        this.titleBar = titleBar;
        this.tvMenu1 = tvMenu1;
        this.tvMenu2 = tvMenu2;
    }



    /**
     * Inflates with no parent and attachToRoot false, so the caller must add getRoot to a view
     * hierarchy. Every listed view is required; a missing one throws NullPointerException.
     */
    public static @NonNull ActivityFileSelectBinding inflate(@NonNull LayoutInflater layoutInflater) {
        View inflate = layoutInflater.inflate(R.layout.activity_file_select, null, false);
        // id always holds the id of the latest lookup, so the exception names the view that was
        // missing.
        int id = R.id.ll_bottom_menu;
        LinearLayout linearLayout = ViewBindings.findChildViewById(inflate, id);
        if (linearLayout != null) {
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(inflate, id);
            if (recyclerView != null) {
                id = R.id.status_view;
                // status_view is an included layout. Its children are looked up inside it, not in
                // the whole tree.
                View findViewById = ViewBindings.findChildViewById(inflate, id);
                if (findViewById != null) {
                    id = R.id.btn_import_file;
                    VButton vButton = ViewBindings.findChildViewById(findViewById, id);
                    if (vButton != null) {
                        // img_status must be present even though the status binding does not keep
                        // it.
                        id = R.id.img_status;
                        VImage vImage = ViewBindings.findChildViewById(findViewById, id);
                        if (vImage != null) {
                            id = R.id.tv_no_data_desc;
                            TextView textView = ViewBindings.findChildViewById(findViewById, id);
                            if (textView != null) {
                                id = R.id.tv_no_data_tip;
                                TextView textView2 = ViewBindings.findChildViewById(findViewById, id);
                                if (textView2 != null) {
                                    // Assumes the status_view root is a RelativeLayout; any other
                                    // type throws ClassCastException.
                                    ActivityFileSelectStatusViewBinding activityFileStatusViewBinding = new ActivityFileSelectStatusViewBinding((RelativeLayout) findViewById, vButton, textView, textView2);
                                    id = R.id.title_bar;
                                    View viewById = ViewBindings.findChildViewById(inflate, id);
                                    if (viewById != null) {
                                        // Title bar children are looked up inside title_bar. The
                                        // three text views must be VText.
                                        id = R.id.ll_Left_back;
                                        LinearLayout linearLayout2 = ViewBindings.findChildViewById(viewById, id);
                                        if (linearLayout2 != null) {
                                            id = R.id.tv_center_txt;
                                            VText textView3 = ViewBindings.findChildViewById(viewById, id);
                                            if (textView3 != null) {
                                                id = R.id.tv_left_txt;
                                                VText textView4 = ViewBindings.findChildViewById(viewById, id);
                                                if (textView4 != null) {
                                                    id = R.id.tv_right_txt;
                                                    VText textView5 = ViewBindings.findChildViewById(viewById, id);
                                                    if (textView5 != null) {
                                                        // Assumes the title_bar root is a RelativeLayout.
                                                        // Note that center text is passed before left text.
                                                        ActivityFileTitleBarBinding activityTitleBarBinding = new ActivityFileTitleBarBinding((RelativeLayout) viewById, linearLayout2, textView3, textView4, textView5);
                                                        id = R.id.tv_menu_1;
                                                        TextView textView6 = ViewBindings.findChildViewById(inflate, id);
                                                        if (textView6 != null) {
                                                            id = R.id.tv_menu_2;
                                                            TextView textView7 = ViewBindings.findChildViewById(inflate, id);
                                                            if (textView7 != null) {
                                                                return new ActivityFileSelectBinding((RelativeLayout) inflate, linearLayout, recyclerView, activityFileStatusViewBinding, activityTitleBarBinding, textView6, textView7);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Reached for any missing view after status_view was found, including
                    // title_bar and the menu items. The name resolves because every view in the
                    // tree shares the same resources. The message reads like
                    // "package:id/tv_menu_2".
                    throw new NullPointerException("Missing required view with ID: ".concat(findViewById.getResources().getResourceName(id)));
                }
            }
        }
        // Reached when ll_bottom_menu, recycler_view or status_view is missing.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }

    @Override
    public @NonNull View getRoot() {
        return rootView;
    }
}
