/*
 * Binds one row of the system app list: a LinearLayout root with an icon, the app name, its
 * package name and an action button text. bind resolves the four children in that order and stops
 * at the first one absent. Inflating against a parent lets the parent's layout params apply to the
 * root while attaching stays optional. The constructor and fields are public.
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

/** 系统应用列表条目布局 */
public final class ActivitySystemAppListItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final ImageView appIcon;
    @NonNull
    public final TextView appName;
    @NonNull
    public final TextView appPackageName;
    @NonNull
    public final TextView btnAction;

    public ActivitySystemAppListItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView appIcon, @NonNull TextView appName, @NonNull TextView appPackageName, @NonNull TextView btnAction) {
        this.rootView = rootView;
        this.appIcon = appIcon;
        this.appName = appName;
        this.appPackageName = appPackageName;
        this.btnAction = btnAction;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySystemAppListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySystemAppListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, the root is added to parent with the params generated from
        // it, so parent must then be non-null.
        View root = inflater.inflate(R.layout.activity_system_app_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySystemAppListItemBinding bind(@NonNull View rootView) {
        int id;
        // The order of checks decides which ID is reported. If app_name and btn_action are both
        // absent, id reads R.id.app_name at the break, so only that name appears in the exception.
        missingId: {
            id = R.id.app_icon;
            ImageView appIcon = ViewBindings.findChildViewById(rootView, id);
            if (appIcon == null) {
                break missingId;
            }

            id = R.id.app_name;
            TextView appName = ViewBindings.findChildViewById(rootView, id);
            if (appName == null) {
                break missingId;
            }

            id = R.id.app_package_name;
            TextView appPackageName = ViewBindings.findChildViewById(rootView, id);
            if (appPackageName == null) {
                break missingId;
            }

            id = R.id.btn_action;
            TextView btnAction = ViewBindings.findChildViewById(rootView, id);
            if (btnAction == null) {
                break missingId;
            }

            // This line is reached only after all four lookups succeed, so every field of the
            // binding is non-null.
            return new ActivitySystemAppListItemBinding((LinearLayout) rootView, appIcon, appName, appPackageName, btnAction);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
