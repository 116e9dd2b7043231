/*
 * Holds the views of the popup_switch_pro_mode_step_guide layout, one of which is a Banner.
 * Inflating or binding goes through bind, which requires banner, btn_next and img_close and throws
 * naming the first absent one.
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
import com.hello.sandbox.view.pager2banner.Banner;

/**
 * 万能模式开启步骤引导弹窗布局
 */
public final class PopupSwitchProModeStepGuideBinding implements ViewBinding {
    @NonNull
    public final View rootView;
    /**
     * The Banner class comes from the sandbox view package. If the view at this id is another
     * class, the assignment in bind throws a ClassCastException.
     */
    @NonNull
    public final Banner banner;
    @NonNull
    public final TextView btnNext;
    @NonNull
    public final ImageView imgClose;

    public PopupSwitchProModeStepGuideBinding(@NonNull View rootView,
            @NonNull Banner banner,
            @NonNull TextView btnNext,
            @NonNull ImageView imgClose) {
        this.rootView = rootView;
        this.banner = banner;
        this.btnNext = btnNext;
        this.imgClose = imgClose;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupSwitchProModeStepGuideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupSwitchProModeStepGuideBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated detached and attached below only when asked. attachToParent true
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.popup_switch_pro_mode_step_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupSwitchProModeStepGuideBinding bind(@NonNull View rootView) {
        int id;
        // banner is looked up first, so a layout missing both banner and img_close reports banner.
        missingId: {
            id = R.id.banner;
            Banner banner = ViewBindings.findChildViewById(rootView, id);
            if (banner == null) {
                break missingId;
            }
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
            return new PopupSwitchProModeStepGuideBinding(rootView, banner, btnNext, imgClose);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
