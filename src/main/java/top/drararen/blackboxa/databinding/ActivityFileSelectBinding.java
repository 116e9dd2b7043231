/*
 * Builds the file-select screen binding in one inflate call. It finds the bottom menu and recycler
 * view, then builds nested bindings for the included status view and title bar from views found
 * inside them, and finally finds the two menu labels. Any missing required view ends in a
 * NullPointerException naming it.
 */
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
     * Inflates with no parent, so the returned root is not attached to any view hierarchy.
     */
    public static @NonNull ActivityFileSelectBinding inflate(@NonNull LayoutInflater layoutInflater) {
        View root = layoutInflater.inflate(R.layout.activity_file_select, null, false);
        int id = R.id.ll_bottom_menu;
        LinearLayout llBottomMenu = ViewBindings.findChildViewById(root, id);
        if (llBottomMenu != null) {
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(root, id);
            if (recyclerView != null) {
                id = R.id.status_view;
                // status_view is an included layout, so its children are looked up under
                // statusView rather than root. It must be a RelativeLayout for the later cast.
                View statusView = ViewBindings.findChildViewById(root, id);
                if (statusView != null) {
                    id = R.id.btn_import_file;
                    VButton btnImportFile = ViewBindings.findChildViewById(statusView, id);
                    if (btnImportFile != null) {
                        // img_status must be present for binding to succeed, although only the
                        // root, button and two texts are passed to the status binding.
                        id = R.id.img_status;
                        VImage imgStatus = ViewBindings.findChildViewById(statusView, id);
                        if (imgStatus != null) {
                            id = R.id.tv_no_data_desc;
                            TextView tvNoDataDesc = ViewBindings.findChildViewById(statusView, id);
                            if (tvNoDataDesc != null) {
                                id = R.id.tv_no_data_tip;
                                TextView tvNoDataTip = ViewBindings.findChildViewById(statusView, id);
                                if (tvNoDataTip != null) {
                                    // Argument order puts tv_no_data_desc into message and
                                    // tv_no_data_tip into statusText of the status binding.
                                    ActivityFileSelectStatusViewBinding activityFileStatusViewBinding = new ActivityFileSelectStatusViewBinding((RelativeLayout) statusView, btnImportFile, tvNoDataDesc, tvNoDataTip);
                                    id = R.id.title_bar;
                                    // title_bar is found under root, and its four children are
                                    // then found under titleBar.
                                    View titleBar = ViewBindings.findChildViewById(root, id);
                                    if (titleBar != null) {
                                        id = R.id.ll_Left_back;
                                        LinearLayout llLeftBack = ViewBindings.findChildViewById(titleBar, id);
                                        if (llLeftBack != null) {
                                            id = R.id.tv_center_txt;
                                            VText tvCenterTxt = ViewBindings.findChildViewById(titleBar, id);
                                            if (tvCenterTxt != null) {
                                                id = R.id.tv_left_txt;
                                                VText tvLeftTxt = ViewBindings.findChildViewById(titleBar, id);
                                                if (tvLeftTxt != null) {
                                                    id = R.id.tv_right_txt;
                                                    VText tvRightTxt = ViewBindings.findChildViewById(titleBar, id);
                                                    if (tvRightTxt != null) {
                                                        // Passing tv_center_txt before tv_left_txt decides
                                                        // which title bar field each lands in; swapping the
                                                        // two arguments would swap the fields.
                                                        ActivityFileTitleBarBinding activityTitleBarBinding = new ActivityFileTitleBarBinding((RelativeLayout) titleBar, llLeftBack, tvCenterTxt, tvLeftTxt, tvRightTxt);
                                                        id = R.id.tv_menu_1;
                                                        TextView tvMenu1 = ViewBindings.findChildViewById(root, id);
                                                        if (tvMenu1 != null) {
                                                            id = R.id.tv_menu_2;
                                                            TextView tvMenu2 = ViewBindings.findChildViewById(root, id);
                                                            if (tvMenu2 != null) {
                                                                return new ActivityFileSelectBinding((RelativeLayout) root, llBottomMenu, recyclerView, activityFileStatusViewBinding, activityTitleBarBinding, tvMenu1, tvMenu2);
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
                    // Reached when status_view exists but any later lookup fails, including the
                    // title bar and menu lookups nested inside this block. The name comes from
                    // statusView's resources, and id holds the lookup that failed.
                    throw new NullPointerException("Missing required view with ID: ".concat(statusView.getResources().getResourceName(id)));
                }
            }
        }
        // Reached when ll_bottom_menu, recycler_view or status_view is missing. For example, id
        // names recycler_view when the menu was found but the list was not.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    @Override
    public @NonNull View getRoot() {
        return rootView;
    }
}
