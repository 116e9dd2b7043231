/*
 * Binds the screen-orientation layout: a LinearLayout root with a navigation bar and one button
 * text. bind checks title_bar, then btn_open_icon, and builds the binding only when both exist.
 * The constructor is private, and getRoot narrows the return type to LinearLayout.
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

public final class ActivityScreenOrientationBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final VNavigationBar titleBar;

    @NonNull
    public final TextView btnOpenIcon;

    private ActivityScreenOrientationBinding(@NonNull LinearLayout rootView, @NonNull VNavigationBar titleBar, @NonNull TextView btnOpenIcon) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.btnOpenIcon = btnOpenIcon;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityScreenOrientationBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no parent layout params and is not attached
        // anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityScreenOrientationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_screen_orientation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityScreenOrientationBinding bind(@NonNull View rootView) {
        int id;
        // There are two lookups. If title_bar is missing, id stays R.id.title_bar and
        // btn_open_icon is never searched. If only btn_open_icon is missing, the message names
        // that view.
        missingId: {
            id = R.id.title_bar;
            VNavigationBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            id = R.id.btn_open_icon;
            TextView btnOpenIcon = ViewBindings.findChildViewById(rootView, id);
            if (btnOpenIcon == null) {
                break missingId;
            }
            return new ActivityScreenOrientationBinding((LinearLayout) rootView, titleBar, btnOpenIcon);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view raises a NullPointerException carrying its resource name rather than a
        // null result, so callers never get a partial binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
