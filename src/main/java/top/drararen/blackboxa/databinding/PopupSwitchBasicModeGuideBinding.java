/*
 * Holds the three required views of the popup_switch_basic_mode_guide layout and builds it by
 * inflating that layout or by binding an existing root. Both inflate overloads funnel into bind,
 * which fails on the first missing id.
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
 * 切换基础模式引导弹窗布局
 */
public final class PopupSwitchBasicModeGuideBinding implements ViewBinding {
    @NonNull
    public final View rootView;
    @NonNull
    public final TextView btnNext;
    /**
     * The field is typed ImageView, so if the layout puts another class at img_close, the
     * assignment in bind throws a ClassCastException instead of the missing-view error.
     */
    @NonNull
    public final ImageView imgClose;
    @NonNull
    public final ImageView ivSelect;

    public PopupSwitchBasicModeGuideBinding(@NonNull View rootView,
            @NonNull TextView btnNext,
            @NonNull ImageView imgClose,
            @NonNull ImageView ivSelect) {
        this.rootView = rootView;
        this.btnNext = btnNext;
        this.imgClose = imgClose;
        this.ivSelect = ivSelect;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupSwitchBasicModeGuideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupSwitchBasicModeGuideBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated detached and then added to parent by hand. A null parent with
        // attachToParent true throws.
        View root = inflater.inflate(R.layout.popup_switch_basic_mode_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupSwitchBasicModeGuideBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run btn_next, img_close, iv_select. The first one not found leaves its id in id
        // and jumps to the throw.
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
            id = R.id.iv_select;
            ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
            if (ivSelect == null) {
                break missingId;
            }
            return new PopupSwitchBasicModeGuideBinding(rootView, btnNext, imgClose, ivSelect);
        }
        // This is reached only through a break, so id names a view that findChildViewById did not
        // find.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
