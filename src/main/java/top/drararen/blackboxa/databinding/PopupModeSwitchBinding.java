/*
 * Holds the views of the popup_mode_switch layout and builds that holder by inflating the layout
 * or by binding an existing root. Both inflate overloads end in bind. bind looks up seven required
 * children by id in a fixed order and throws with the resource name of the first one it cannot
 * find, so a built holder never has a null view.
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
 * 基础模式 / 万能模式切换弹窗布局
 */
public final class PopupModeSwitchBinding implements ViewBinding {
    @NonNull
    public final View rootView;
    @NonNull
    public final TextView tvBasicTitle;
    @NonNull
    public final TextView tvProTitle;
    @NonNull
    public final ImageView imageBasic;
    @NonNull
    public final ImageView imagePro;
    /**
     * Typed as plain View, so the layout may use any view class for this id, but only View methods
     * are reachable without a cast.
     */
    @NonNull
    public final View rlSwitchBasicMode;
    @NonNull
    public final View rlSwitchProMode;
    @NonNull
    public final View imgClose;

    public PopupModeSwitchBinding(@NonNull View rootView,
            @NonNull TextView tvBasicTitle,
            @NonNull TextView tvProTitle,
            @NonNull ImageView imageBasic,
            @NonNull ImageView imagePro,
            @NonNull View rlSwitchBasicMode,
            @NonNull View rlSwitchProMode,
            @NonNull View imgClose) {
        this.rootView = rootView;
        this.tvBasicTitle = tvBasicTitle;
        this.tvProTitle = tvProTitle;
        this.imageBasic = imageBasic;
        this.imagePro = imagePro;
        this.rlSwitchBasicMode = rlSwitchBasicMode;
        this.rlSwitchProMode = rlSwitchProMode;
        this.imgClose = imgClose;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupModeSwitchBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no parent layout params and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupModeSwitchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is always inflated detached, with parent used only for its layout params, and
        // is added by hand below so it is attached only once. When attachToParent is true, parent
        // must be non-null or addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.popup_mode_switch, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupModeSwitchBinding bind(@NonNull View rootView) {
        // id always holds the id of the lookup in progress, so after a break it names the view
        // that was not found.
        int id;
        // Each lookup searches the descendants of rootView, and the first null breaks to the throw
        // below, skipping the rest. For example, if tv_basic_title is found but tv_pro_title is
        // not, id is R.id.tv_pro_title and img_close is never looked up.
        missingId: {
            id = R.id.tv_basic_title;
            TextView tvBasicTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvBasicTitle == null) {
                break missingId;
            }
            id = R.id.tv_pro_title;
            TextView tvProTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvProTitle == null) {
                break missingId;
            }
            id = R.id.image_basic;
            ImageView imageBasic = ViewBindings.findChildViewById(rootView, id);
            if (imageBasic == null) {
                break missingId;
            }
            id = R.id.image_pro;
            ImageView imagePro = ViewBindings.findChildViewById(rootView, id);
            if (imagePro == null) {
                break missingId;
            }
            id = R.id.rl_switch_basic_mode;
            View rlSwitchBasicMode = ViewBindings.findChildViewById(rootView, id);
            if (rlSwitchBasicMode == null) {
                break missingId;
            }
            id = R.id.rl_switch_pro_mode;
            View rlSwitchProMode = ViewBindings.findChildViewById(rootView, id);
            if (rlSwitchProMode == null) {
                break missingId;
            }
            id = R.id.img_close;
            View imgClose = ViewBindings.findChildViewById(rootView, id);
            if (imgClose == null) {
                break missingId;
            }
            return new PopupModeSwitchBinding(rootView, tvBasicTitle, tvProTitle, imageBasic, imagePro, rlSwitchBasicMode, rlSwitchProMode, imgClose);
        }
        // The message uses the full resource name of the failed id, not its number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
