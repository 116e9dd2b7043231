/*
 * Holds the five required views of the popup_switch_pro_mode_guide layout and builds it by
 * inflating that layout or by binding an existing root. Both inflate overloads end in bind, which
 * looks up btn_next, img_close, img_help, img_next and tv_description in that order and throws
 * naming the first one absent.
 */
package top.drararen.blackboxa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hello.miheapp.R;

/**
 * 切换万能模式引导弹窗布局
 */
public final class PopupSwitchProModeGuideBinding implements ViewBinding {
    @NonNull
    public final View rootView;
    @NonNull
    public final TextView btnNext;
    @NonNull
    public final ImageView imgClose;
    @NonNull
    public final ImageView imgHelp;
    @NonNull
    public final ImageView imgNext;
    @NonNull
    public final TextView tvDescription;

    public PopupSwitchProModeGuideBinding(@NonNull View rootView,
            @NonNull TextView btnNext,
            @NonNull ImageView imgClose,
            @NonNull ImageView imgHelp,
            @NonNull ImageView imgNext,
            @NonNull TextView tvDescription) {
        this.rootView = rootView;
        this.btnNext = btnNext;
        this.imgClose = imgClose;
        this.imgHelp = imgHelp;
        this.imgNext = imgNext;
        this.tvDescription = tvDescription;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupSwitchProModeGuideBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root comes back detached with no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupSwitchProModeGuideBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies only layout params here. The attach happens below, and only when asked,
        // so the view is added once.
        View root = inflater.inflate(R.layout.popup_switch_pro_mode_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupSwitchProModeGuideBinding bind(@NonNull View rootView) {
        int id;
        // A missing view breaks out of this labeled block with id still set to that view's id,
        // which the throw turns into a resource name. For example, a layout without img_help fails
        // after btnNext and imgClose were found, and img_next is never looked up.
        missingId: {
            id = R.id.btn_next;
            TextView btnNext = ViewBindings.findChildViewById(rootView, id);
            if (btnNext == null) {
                break missingId;
            }
            id = R.id.img_close;
            ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
            if (imgClose == null) {
                break missingId;
            }
            id = R.id.img_help;
            ImageView imgHelp = ViewBindings.findChildViewById(rootView, id);
            if (imgHelp == null) {
                break missingId;
            }
            id = R.id.img_next;
            ImageView imgNext = ViewBindings.findChildViewById(rootView, id);
            if (imgNext == null) {
                break missingId;
            }
            id = R.id.tv_description;
            TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvDescription == null) {
                break missingId;
            }
            // Reached only when all five lookups succeeded, so no field is null.
            return new PopupSwitchProModeGuideBinding(rootView, btnNext, imgClose, imgHelp, imgNext, tvDescription);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
