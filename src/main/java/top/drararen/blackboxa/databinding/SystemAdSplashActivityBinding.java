/*
 * Binds the system_ad_splash_activity layout: a skip label, ad and banner containers, app icon,
 * name and description, a progress bar, a loading panel with its tip, and an open button. Callers
 * choose between the one-argument inflate, the parent-aware inflate, and bind on an existing tree;
 * both inflate forms end in bind. bind looks up eleven children in a fixed order. On a missing one
 * it throws, naming that id, before any binding exists, so a partial binding is never returned.
 */
package top.drararen.blackboxa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hello.miheapp.R;

/** 开屏广告专用布局 */
public final class SystemAdSplashActivityBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final TextView skipText;
    @NonNull
    public final FrameLayout flAdContainer;
    @NonNull
    public final FrameLayout flAdContainerParent;
    @NonNull
    public final FrameLayout bannerContainer;
    @NonNull
    public final ImageView ivIcon;
    @NonNull
    public final ProgressBar pbProgressbar;
    @NonNull
    public final TextView tvAppName;
    @NonNull
    public final TextView tvDescription;
    @NonNull
    public final LinearLayout loadingView;
    @NonNull
    public final TextView tvLoadingTip;
    @NonNull
    public final Button btnOpenApp;

    /**
     * flAdContainer, flAdContainerParent and bannerContainer are all FrameLayouts, and skipText,
     * tvAppName, tvDescription and tvLoadingTip are all TextViews. Swapping any of them compiles
     * and puts content into the wrong view.
     */
    public SystemAdSplashActivityBinding(@NonNull LinearLayout rootView,
                                         @NonNull TextView skipText,
                                         @NonNull FrameLayout flAdContainer,
                                         @NonNull FrameLayout flAdContainerParent,
                                         @NonNull FrameLayout bannerContainer,
                                         @NonNull ImageView ivIcon,
                                         @NonNull ProgressBar pbProgressbar,
                                         @NonNull TextView tvAppName, @NonNull TextView tvDescription,
                                         @NonNull LinearLayout loadingView,
                                         @NonNull TextView tvLoadingTip, @NonNull Button btnOpenApp) {
        this.rootView = rootView;
        this.skipText = skipText;
        this.flAdContainer = flAdContainer;
        this.flAdContainerParent = flAdContainerParent;
        this.bannerContainer = bannerContainer;
        this.ivIcon = ivIcon;
        this.pbProgressbar = pbProgressbar;
        this.tvAppName = tvAppName;
        this.tvDescription = tvDescription;
        this.loadingView = loadingView;
        this.tvLoadingTip = tvLoadingTip;
        this.btnOpenApp = btnOpenApp;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Shorthand for inflate(inflater, null, false): with no parent, the root's layout_ attributes
     * are not applied and nothing is attached.
     */
    @NonNull
    public static SystemAdSplashActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true the parent must be non-null, because the root is added with
     * parent.addView after inflation.
     */
    @NonNull
    public static SystemAdSplashActivityBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here so that inflate returns the layout's own root rather than the
        // parent, which is the view bind needs.
        View root = inflater.inflate(R.layout.system_ad_splash_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any view whose children carry these eleven ids. The ids are checked in the order
     * listed, and the root is cast to LinearLayout only once all of them are found.
     */
    @NonNull
    public static SystemAdSplashActivityBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Reporting order, for example: if fl_ad_container_parent and tv_loading_tip are both
            // absent, the walk breaks at fl_ad_container_parent, the third lookup, and the message
            // names only that id.
            id = R.id.skip_text;
            TextView skipText = ViewBindings.findChildViewById(rootView, id);
            if (skipText == null) {
                break missingId;
            }

            id = R.id.fl_ad_container;
            FrameLayout flAdContainer = ViewBindings.findChildViewById(rootView, id);
            if (flAdContainer == null) {
                break missingId;
            }

            // fl_ad_container_parent is a separate required id from fl_ad_container; both must
            // exist for bind to succeed.
            id = R.id.fl_ad_container_parent;
            FrameLayout flAdContainerParent = ViewBindings.findChildViewById(rootView, id);
            if (flAdContainerParent == null) {
                break missingId;
            }

            id = R.id.banner_container;
            FrameLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
            if (bannerContainer == null) {
                break missingId;
            }

            id = R.id.iv_icon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.pb_progressbar;
            ProgressBar pbProgressbar = ViewBindings.findChildViewById(rootView, id);
            if (pbProgressbar == null) {
                break missingId;
            }

            id = R.id.tv_app_name;
            TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
            if (tvAppName == null) {
                break missingId;
            }

            id = R.id.tv_description;
            TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvDescription == null) {
                break missingId;
            }

            // The loading panel is bound as a LinearLayout. If the layout declares another type
            // under loading_view, the assignment throws ClassCastException instead of reaching the
            // null check.
            id = R.id.loading_view;
            LinearLayout loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.tv_loading_tip;
            TextView tvLoadingTip = ViewBindings.findChildViewById(rootView, id);
            if (tvLoadingTip == null) {
                break missingId;
            }

            id = R.id.btn_open_app;
            Button btnOpenApp = ViewBindings.findChildViewById(rootView, id);
            if (btnOpenApp == null) {
                break missingId;
            }

            // Constructed only after every lookup succeeded, so each field of the returned binding
            // is non-null.
            return new SystemAdSplashActivityBinding((LinearLayout) rootView, skipText, flAdContainer,
                    flAdContainerParent, bannerContainer, ivIcon, pbProgressbar, tvAppName,
                    tvDescription, loadingView, tvLoadingTip, btnOpenApp);
        }
        // id still holds the id whose lookup returned null; getResourceName maps it to its full
        // package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
