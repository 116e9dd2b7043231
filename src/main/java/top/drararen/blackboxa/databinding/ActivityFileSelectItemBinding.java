/*
 * Binds one row of the file-select list. inflate inflates the row and optionally attaches it to
 * parent. It then finds seven required children in a fixed order and builds the binding, throwing
 * a NullPointerException that names the first missing one.
 */
package top.drararen.blackboxa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hello.miheapp.R;

/**
 * @noinspection NullableProblems, unused
 */
public final class ActivityFileSelectItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final Button btnSelectOne;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final ImageView arrowIcon;

    @NonNull
    public final TextView detailText;

    public ActivityFileSelectItemBinding(@NonNull LinearLayout rootView,
                                          @NonNull Button btnSelectOne,
                                          @NonNull ImageView icon,
                                          @NonNull FrameLayout frameLayout,
                                          @NonNull TextView titleText,
                                          @NonNull TextView subtitleText,
                                          @NonNull ImageView arrowIcon,
                                          @NonNull TextView detailText) {
        this.rootView = rootView;
        this.btnSelectOne = btnSelectOne;
        this.icon = icon;
        this.frameLayout = frameLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.arrowIcon = arrowIcon;
        this.detailText = detailText;
    }


    public static @NonNull ActivityFileSelectItemBinding inflate(@NonNull LayoutInflater inflater,
                                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the lookups run on the row itself. When attachToParent is
        // true, parent must be non-null, or addView fails.
        View root = inflater.inflate(R.layout.activity_file_select_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // id always holds the id of the latest lookup, so the exception names the missing view.
        int id = R.id.btn_select_one;
        Button button = ViewBindings.findChildViewById(root, id);
        if (button != null) {
            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(root, id);
            if (icon != null) {
                id = R.id.frame_layout;
                FrameLayout frameLayout = ViewBindings.findChildViewById(root, id);
                if (frameLayout != null) {
                    id = R.id.title_text;
                    TextView titleText = ViewBindings.findChildViewById(root, id);
                    if (titleText != null) {
                        id = R.id.subtitle_text;
                        TextView subtitleText = ViewBindings.findChildViewById(root, id);
                        if (subtitleText != null) {
                            // arrowIcon comes from id item_zfile_list_file_pic, so the field name
                            // does not match its id. A change to that id in the layout must be
                            // mirrored here.
                            id = R.id.item_zfile_list_file_pic;
                            ImageView arrowIcon = ViewBindings.findChildViewById(root, id);
                            if (arrowIcon != null) {
                                id = R.id.detail_text;
                                TextView detailText = ViewBindings.findChildViewById(root, id);
                                if (detailText != null) {
                                    // Two ImageViews and three TextViews share types, so swapping
                                    // icon and arrowIcon, or any two of the texts, would compile
                                    // but bind the wrong views. The root must be a LinearLayout
                                    // for the cast.
                                    return new ActivityFileSelectItemBinding((LinearLayout) root, button, icon, frameLayout, titleText, subtitleText, arrowIcon, detailText);
                                }
                            }
                        }
                    }
                }
            }
        }
        // The first null lookup falls through the nested checks to here. For example, if
        // title_text is missing, id is R.id.title_text and the message ends with its resource
        // name.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    @Override
    public @NonNull View getRoot() {
        return rootView;
    }

}
