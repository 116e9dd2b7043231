/*
 * Binds the interstitial splash layout, whose root is a FrameLayout; no child views are looked up.
 * inflate builds the view tree and passes the root to bind, which only wraps it. The one-argument
 * inflate uses no parent.
 */
package top.drararen.blackboxa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hello.miheapp.R;

/** 返回应用时的插屏广告页布局 */
public final class ActivityAdSplashBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    public ActivityAdSplashBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAdSplashBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAdSplashBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view, so bind always receives the layout's own root. If
        // attachToParent is true, addView attaches it afterwards, and a null parent then throws.
        View root = inflater.inflate(R.layout.activity_ad_splash, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAdSplashBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // If the layout's root is not a FrameLayout, this cast fails with ClassCastException.
        return new ActivityAdSplashBinding((FrameLayout) rootView);
    }
}
