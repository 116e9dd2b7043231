/*
 * Gives typed access to the change-app-icon layout: a LinearLayout root holding a navigation bar,
 * a container LinearLayout and an ad hint text. inflate creates the views and hands the root to
 * bind. bind finds the three children by ID and builds the binding only after all are found, so a
 * binding never exists with a missing view. The constructor is private, so bind is the only way to
 * create one.
 */
package top.drararen.blackboxa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hello.miheapp.R;

import v.navigationbar.VNavigationBar;

public final class ActivityChangeAppIconBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final VNavigationBar titleBar;

    @NonNull
    public final LinearLayout llChangeAppIcon;

    @NonNull
    public final TextView adHint;

    private ActivityChangeAppIconBinding(@NonNull LinearLayout rootView, @NonNull VNavigationBar titleBar, @NonNull LinearLayout llChangeAppIcon, @NonNull TextView adHint) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.llChangeAppIcon = llChangeAppIcon;
        this.adHint = adHint;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityChangeAppIconBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityChangeAppIconBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated unattached, so the parent only supplies layout params. Attaching
        // happens afterwards, and a true flag with a null parent throws.
        View root = inflater.inflate(R.layout.activity_change_app_icon, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityChangeAppIconBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores the ID before its lookup, so when a lookup fails and breaks out, id
        // names the first missing view. For example, if title_bar is found but ll_change_app_icon
        // is absent, the message reports ll_change_app_icon and ad_hint is never searched.
        missingId: {
            id = R.id.title_bar;
            VNavigationBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            id = R.id.ll_change_app_icon;
            LinearLayout llChangeAppIcon = ViewBindings.findChildViewById(rootView, id);
            if (llChangeAppIcon == null) {
                break missingId;
            }
            id = R.id.ad_hint;
            TextView adHint = ViewBindings.findChildViewById(rootView, id);
            if (adHint == null) {
                break missingId;
            }
            return new ActivityChangeAppIconBinding((LinearLayout) rootView, titleBar, llChangeAppIcon, adHint);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
