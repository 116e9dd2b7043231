/*
 * Gives typed access to the views of the draw_overlays_popup layout, so callers need no
 * findViewById of their own. Either inflate overload creates the layout and passes its root to
 * bind. bind looks up seven child views by id in a fixed order and builds the binding from them.
 * The first id that is not found stops the lookups and is named in a NullPointerException, so a
 * half-built binding is never returned.
 */
package top.drararen.blackboxa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hello.miheapp.R;

import top.drararen.blackboxa.widget.AspectRatioImageView;

/**
 * 悬浮窗权限弹窗布局
 */
public final class DrawOverlaysPopupBinding implements ViewBinding {
    /**
     * Root of the inflated layout. bind casts the view it is given to RelativeLayout, so binding a
     * root of another type throws ClassCastException.
     */
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final ImageView imgClose;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvDescription;
    /**
     * bind fetches this view with the generic findChildViewById, so the type is only checked when
     * the result is assigned. The layout must declare an AspectRatioImageView here, or bind fails
     * with ClassCastException.
     */
    @NonNull
    public final AspectRatioImageView imgGuide1;
    @NonNull
    public final AspectRatioImageView imgGuide2;
    @NonNull
    public final TextView btnCancel;
    @NonNull
    public final TextView btnConfirm;

    public DrawOverlaysPopupBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView imgClose,
            @NonNull TextView tvTitle,
            @NonNull TextView tvDescription,
            @NonNull AspectRatioImageView imgGuide1,
            @NonNull AspectRatioImageView imgGuide2,
            @NonNull TextView btnCancel,
            @NonNull TextView btnConfirm) {
        this.rootView = rootView;
        this.imgClose = imgClose;
        this.tvTitle = tvTitle;
        this.tvDescription = tvDescription;
        this.imgGuide1 = imgGuide1;
        this.imgGuide2 = imgGuide2;
        this.btnCancel = btnCancel;
        this.btnConfirm = btnConfirm;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static DrawOverlaysPopupBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent. The root therefore gets no layout params from a container and
        // is not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DrawOverlaysPopupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here; the root is added by hand below instead. Passing
        // parent still lets the inflater build the root's layout params from that parent.
        View root = inflater.inflate(R.layout.draw_overlays_popup, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DrawOverlaysPopupBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress. After a break it still names the exact view that
        // was not found.
        int id;
        // Labeled block: each missing view breaks out to the throw after the block, and full
        // success returns from inside. The code after the block therefore runs only on failure.
        missingId: {
            id = R.id.img_close;
            ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
            if (imgClose == null) {
                break missingId;
            }
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            id = R.id.tv_description;
            TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvDescription == null) {
                break missingId;
            }
            id = R.id.img_guide_1;
            AspectRatioImageView imgGuide1 = ViewBindings.findChildViewById(rootView, id);
            if (imgGuide1 == null) {
                break missingId;
            }
            id = R.id.img_guide_2;
            AspectRatioImageView imgGuide2 = ViewBindings.findChildViewById(rootView, id);
            if (imgGuide2 == null) {
                break missingId;
            }
            id = R.id.btn_cancel;
            TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }
            id = R.id.btn_confirm;
            TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }
            return new DrawOverlaysPopupBinding((RelativeLayout) rootView, imgClose, tvTitle, tvDescription, imgGuide1, imgGuide2, btnCancel, btnConfirm);
        }
        // getResourceName turns the numeric id into a "package:type/entry" string. For example, a
        // layout without the close icon yields a message ending in ":id/img_close".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
