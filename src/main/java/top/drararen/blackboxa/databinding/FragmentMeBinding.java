/*
 * Binds the fragment_me layout: a LinearLayout holding app name and version texts, five
 * RelativeLayout rows and a logout text. inflate builds the layout and hands its root to bind.
 * bind finds the eight child views by id in a fixed order. Any missing view stops bind with a
 * NullPointerException that names its id.
 */
package top.drararen.blackboxa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hello.miheapp.R;

/**
 * “我的”页布局
 */
public final class FragmentMeBinding implements ViewBinding {
    /**
     * Root of the layout. bind casts the given view to LinearLayout, so any other root type throws
     * ClassCastException.
     */
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final TextView tvAppName;
    @NonNull
    public final TextView tvVersion;
    @NonNull
    public final RelativeLayout rlFeedback;
    @NonNull
    public final RelativeLayout rlAbout;
    @NonNull
    public final RelativeLayout rlScreenFlip;
    @NonNull
    public final RelativeLayout rlAppLock;
    /**
     * The field name and the id differ: bind fills this field from the id rl_change_icon_me, not
     * rl_change_icon. Renaming either side must keep the two in step.
     */
    @NonNull
    public final RelativeLayout rlChangeIcon;
    @NonNull
    public final TextView btnLogout;

    public FragmentMeBinding(@NonNull LinearLayout rootView,
            @NonNull TextView tvAppName,
            @NonNull TextView tvVersion,
            @NonNull RelativeLayout rlFeedback,
            @NonNull RelativeLayout rlAbout,
            @NonNull RelativeLayout rlScreenFlip,
            @NonNull RelativeLayout rlAppLock,
            @NonNull RelativeLayout rlChangeIcon,
            @NonNull TextView btnLogout) {
        this.rootView = rootView;
        this.tvAppName = tvAppName;
        this.tvVersion = tvVersion;
        this.rlFeedback = rlFeedback;
        this.rlAbout = rlAbout;
        this.rlScreenFlip = rlScreenFlip;
        this.rlAppLock = rlAppLock;
        this.rlChangeIcon = rlChangeIcon;
        this.btnLogout = btnLogout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no container layout params and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches by itself. With attachToParent set, the root is added to parent
        // afterwards, so parent must be non-null in that case.
        View root = inflater.inflate(R.layout.fragment_me, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMeBinding bind(@NonNull View rootView) {
        // Holds the id being looked up. It is still set after a break, so the error names the
        // exact view that is missing.
        int id;
        // Every failed lookup breaks out of this labeled block to the throw below. Success returns
        // from inside, so the code after the block runs only on failure.
        missingId: {
            id = R.id.tv_app_name;
            TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
            if (tvAppName == null) {
                break missingId;
            }
            id = R.id.tv_version;
            TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
            if (tvVersion == null) {
                break missingId;
            }
            id = R.id.rl_feedback;
            RelativeLayout rlFeedback = ViewBindings.findChildViewById(rootView, id);
            if (rlFeedback == null) {
                break missingId;
            }
            id = R.id.rl_about;
            RelativeLayout rlAbout = ViewBindings.findChildViewById(rootView, id);
            if (rlAbout == null) {
                break missingId;
            }
            id = R.id.rl_screen_flip;
            RelativeLayout rlScreenFlip = ViewBindings.findChildViewById(rootView, id);
            if (rlScreenFlip == null) {
                break missingId;
            }
            id = R.id.rl_app_lock;
            RelativeLayout rlAppLock = ViewBindings.findChildViewById(rootView, id);
            if (rlAppLock == null) {
                break missingId;
            }
            id = R.id.rl_change_icon_me;
            RelativeLayout rlChangeIcon = ViewBindings.findChildViewById(rootView, id);
            if (rlChangeIcon == null) {
                break missingId;
            }
            id = R.id.btn_logout;
            TextView btnLogout = ViewBindings.findChildViewById(rootView, id);
            if (btnLogout == null) {
                break missingId;
            }
            return new FragmentMeBinding((LinearLayout) rootView, tvAppName, tvVersion, rlFeedback, rlAbout, rlScreenFlip, rlAppLock, rlChangeIcon, btnLogout);
        }
        // For example, a layout with no version text yields a message ending in ":id/tv_version".
        // Because of the fixed order, only the first missing view is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
