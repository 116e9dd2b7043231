package top.drararen.blackboxa.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** 开屏广告专用布局 */
public final class SystemAdSplashActivityBinding implements ViewBinding {
    /**
     * Built only through the constructor. None of the arguments are checked for null at run time.
     */
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final TextView skipText;
    @NonNull
    public final FrameLayout adContainer;
    @NonNull
    public final FrameLayout bannerContainer;
    @NonNull
    public final ImageView logoImage;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;

    /**
     * adContainer and bannerContainer are both FrameLayouts, and skipText, titleText and
     * subtitleText are all TextViews. Swapping any of them compiles and puts content into the
     * wrong view.
     */
    public SystemAdSplashActivityBinding(@NonNull LinearLayout rootView,
                                         @NonNull TextView skipText,
                                         @NonNull FrameLayout adContainer,
                                         @NonNull FrameLayout bannerContainer,
                                         @NonNull ImageView logoImage,
                                         @NonNull ProgressBar progressBar,
                                         @NonNull TextView titleText, @NonNull TextView subtitleText) {
        this.rootView = rootView;
        this.skipText = skipText;
        this.adContainer = adContainer;
        this.bannerContainer = bannerContainer;
        this.logoImage = logoImage;
        this.progressBar = progressBar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
