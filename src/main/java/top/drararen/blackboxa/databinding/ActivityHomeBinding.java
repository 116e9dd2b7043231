package top.drararen.blackboxa.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.opensource.svgaplayer.SVGAImageView;

import v.navigationbar.VNavigationBar;

/**
 * 主页布局 Binding
 */
public final class ActivityHomeBinding implements ViewBinding {
    /**
     * The constructor is the only way to build this binding; there is no inflate or bind here. The
     * caller must find every view and pass views from the tree under rootView.
     */
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final LottieAnimationView lottieView;
    @NonNull
    public final ImageView firstTabIcon;
    @NonNull
    public final ImageView secondTabIcon;
    @NonNull
    public final ImageView thirdTabIcon;
    @NonNull
    public final View divider;
    @NonNull
    public final RelativeLayout firstTab;
    @NonNull
    public final RelativeLayout secondTab;
    @NonNull
    public final RelativeLayout thirdTab;
    @NonNull
    public final RelativeLayout fourthTab;
    @NonNull
    public final SVGAImageView svgaImage;
    @NonNull
    public final ViewPager2 viewPager;
    @NonNull
    public final VNavigationBar navigationBar;

    public ActivityHomeBinding(@NonNull RelativeLayout rootView,
                               @NonNull LottieAnimationView lottieView,
                               @NonNull ImageView firstTabIcon,
                               @NonNull ImageView secondTabIcon,
                               @NonNull ImageView thirdTabIcon,
                               @NonNull View divider,
                               @NonNull RelativeLayout firstTab,
                               @NonNull RelativeLayout secondTab,
                               @NonNull RelativeLayout thirdTab,
                               @NonNull RelativeLayout fourthTab,
                               @NonNull SVGAImageView svgaImage,
                               @NonNull ViewPager2 viewPager,
                               @NonNull VNavigationBar navigationBar) {
        this.rootView = rootView;
        this.lottieView = lottieView;
        this.firstTabIcon = firstTabIcon;
        this.secondTabIcon = secondTabIcon;
        this.thirdTabIcon = thirdTabIcon;
        this.divider = divider;
        this.firstTab = firstTab;
        this.secondTab = secondTab;
        this.thirdTab = thirdTab;
        this.fourthTab = fourthTab;
        this.svgaImage = svgaImage;
        this.viewPager = viewPager;
        this.navigationBar = navigationBar;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the same RelativeLayout passed in, so this is the view to hand to setContentView
        // or to a parent.
        return rootView;
    }

}
