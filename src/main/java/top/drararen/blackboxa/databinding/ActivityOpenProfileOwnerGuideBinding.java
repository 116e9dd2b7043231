/*
 * Binds the workspace-creation guide layout: a LinearLayout root with a skip text, a space-switch
 * image and a create button. inflate builds a fresh root and hands it to bind, which looks the
 * three views up in that order. The constructor and rootView are public, so callers can also
 * assemble a binding directly and skip bind's ID checks.
 */
package top.drararen.blackboxa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hello.miheapp.R;

/** 创建工作空间引导页布局 */
public final class ActivityOpenProfileOwnerGuideBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final TextView tvJumpNext;
    @NonNull
    public final ImageView imageSwitchSpace;
    @NonNull
    public final TextView btnCreateProfileOwner;

    public ActivityOpenProfileOwnerGuideBinding(@NonNull LinearLayout rootView, @NonNull TextView tvJumpNext, @NonNull ImageView imageSwitchSpace, @NonNull TextView btnCreateProfileOwner) {
        this.rootView = rootView;
        this.tvJumpNext = tvJumpNext;
        this.imageSwitchSpace = imageSwitchSpace;
        this.btnCreateProfileOwner = btnCreateProfileOwner;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityOpenProfileOwnerGuideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityOpenProfileOwnerGuideBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is handled after inflation rather than by the inflater. That way bind
        // always receives the layout's own root and never the parent.
        View root = inflater.inflate(R.layout.activity_open_profile_owner_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityOpenProfileOwnerGuideBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out with id still set to that view's ID. The exception therefore
        // names the first view absent from the layout, and later views are not checked.
        missingId: {
            id = R.id.tv_jump_next;
            TextView tvJumpNext = ViewBindings.findChildViewById(rootView, id);
            if (tvJumpNext == null) {
                break missingId;
            }

            id = R.id.image_switch_space;
            ImageView imageSwitchSpace = ViewBindings.findChildViewById(rootView, id);
            if (imageSwitchSpace == null) {
                break missingId;
            }

            id = R.id.btn_create_profile_owner;
            TextView btnCreateProfileOwner = ViewBindings.findChildViewById(rootView, id);
            if (btnCreateProfileOwner == null) {
                break missingId;
            }

            // The cast assumes the layout's top element is a LinearLayout; otherwise it fails with
            // ClassCastException.
            return new ActivityOpenProfileOwnerGuideBinding((LinearLayout) rootView, tvJumpNext, imageSwitchSpace, btnCreateProfileOwner);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
