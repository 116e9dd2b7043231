/*
 * Binds the launch ad page layout: a LinearLayout root with an icon image and an app name text.
 * bind looks up iv_icon, then tv_app_name, and builds the binding only when both exist. getRoot
 * returns the root as a plain View.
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

/** 应用启动广告页布局 */
public final class AdLauncherActivityBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final ImageView ivIcon;
    @NonNull
    public final TextView tvAppName;

    public AdLauncherActivityBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon,
                                     @NonNull TextView tvAppName) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.tvAppName = tvAppName;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static AdLauncherActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdLauncherActivityBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated against parent but not attached, so bind receives the layout root,
        // and addView attaches it afterwards if asked. A true flag with no parent throws.
        View root = inflater.inflate(R.layout.ad_launcher_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdLauncherActivityBinding bind(@NonNull View rootView) {
        int id;
        // A missing iv_icon breaks out at once with id unchanged, so tv_app_name is not searched
        // and the message names iv_icon.
        missingId: {
            id = R.id.iv_icon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.tv_app_name;
            TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
            if (tvAppName == null) {
                break missingId;
            }

            // Fails with ClassCastException if the layout root is not a LinearLayout.
            return new AdLauncherActivityBinding((LinearLayout) rootView, ivIcon, tvAppName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
