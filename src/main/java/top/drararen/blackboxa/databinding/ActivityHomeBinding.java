/*
 * Holds typed references to the views of the activity_home layout, so callers reach them through
 * fields instead of repeated lookups. inflate builds the view tree from that layout, optionally
 * adds it to a parent, and hands the root to bind. bind looks up each required child by id in a
 * fixed order. It then either builds the binding or throws, naming the first id it could not find.
 * The root must be a RelativeLayout, since bind casts it.
 */
package top.drararen.blackboxa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.hello.miheapp.R;
import com.opensource.svgaplayer.SVGAImageView;

import v.navigationbar.VNavigationBar;

/**
 * 主页布局 Binding
 */
public final class ActivityHomeBinding implements ViewBinding {
    /**
     * Built by inflate or bind from activity_home; every view below must be in that layout.
     */
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final LottieAnimationView lottieView;
    @NonNull
    public final ImageView imageHome;
    @NonNull
    public final ImageView imageToolKit;
    @NonNull
    public final ImageView imageMe;
    @NonNull
    public final ImageView imageAdd;
    @NonNull
    public final ImageView imageToolKitPhotoDot;
    @NonNull
    public final View divider;
    @NonNull
    public final LinearLayout bottomBar;
    @NonNull
    public final RelativeLayout rlHome;
    @NonNull
    public final RelativeLayout rlToolKit;
    @NonNull
    public final RelativeLayout rlMe;
    @NonNull
    public final RelativeLayout rlAddApp;
    @NonNull
    public final SVGAImageView svgaImg;
    @NonNull
    public final ViewPager2 viewPager;
    /**
     * Looked up under the id vn_navigationbar; the search-list binding finds its bar under a
     * different id, vnNavigationbar.
     */
    @NonNull
    public final VNavigationBar vnNavigationbar;

    /**
     * Stores the views as given, without any checks. bind is the path that makes sure every
     * argument was actually found in the layout, so direct callers must supply non-null views from
     * this layout themselves.
     */
    public ActivityHomeBinding(@NonNull RelativeLayout rootView,
                               @NonNull LottieAnimationView lottieView,
                               @NonNull ImageView imageHome,
                               @NonNull ImageView imageToolKit,
                               @NonNull ImageView imageMe,
                               @NonNull ImageView imageAdd,
                               @NonNull ImageView imageToolKitPhotoDot,
                               @NonNull View divider,
                               @NonNull LinearLayout bottomBar,
                               @NonNull RelativeLayout rlHome,
                               @NonNull RelativeLayout rlToolKit,
                               @NonNull RelativeLayout rlMe,
                               @NonNull RelativeLayout rlAddApp,
                               @NonNull SVGAImageView svgaImg,
                               @NonNull ViewPager2 viewPager,
                               @NonNull VNavigationBar vnNavigationbar) {
        this.rootView = rootView;
        this.lottieView = lottieView;
        this.imageHome = imageHome;
        this.imageToolKit = imageToolKit;
        this.imageMe = imageMe;
        this.imageAdd = imageAdd;
        this.imageToolKitPhotoDot = imageToolKitPhotoDot;
        this.divider = divider;
        this.bottomBar = bottomBar;
        this.rlHome = rlHome;
        this.rlToolKit = rlToolKit;
        this.rlMe = rlMe;
        this.rlAddApp = rlAddApp;
        this.svgaImg = svgaImg;
        this.viewPager = viewPager;
        this.vnNavigationbar = vnNavigationbar;
    }

    /**
     * Returns the RelativeLayout passed as the first constructor argument, the top of the inflated
     * tree.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Inflates activity_home with attachToRoot false, adds the root to the parent itself when
     * attachToParent is true, and binds the result. Passing attachToParent true therefore needs a
     * non-null parent.
     */
    @NonNull
    public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // With a non-null parent the inflater still uses that parent to turn the root's layout_
        // attributes into layout params, even though it does not attach the view.
        View root = inflater.inflate(R.layout.activity_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks fifteen children in declaration order. Any null lookup jumps out of the labeled block
     * with id still set to the id that failed. Example: if image_home and divider are both absent,
     * the walk stops at image_home, the second lookup, so the exception names image_home only.
     */
    @NonNull
    public static ActivityHomeBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block: break missingId skips the constructor call and falls through to the error
        // path below, so only a full pass of all lookups reaches the return.
        missingId: {
            // findChildViewById takes its return type from the variable, so a view that has this
            // id but a different class fails here with ClassCastException rather than returning
            // null.
            id = R.id.lottie_view;
            LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
            if (lottieView == null) {
                break missingId;
            }
            id = R.id.image_home;
            ImageView imageHome = ViewBindings.findChildViewById(rootView, id);
            if (imageHome == null) {
                break missingId;
            }
            id = R.id.image_tool_kit;
            ImageView imageToolKit = ViewBindings.findChildViewById(rootView, id);
            if (imageToolKit == null) {
                break missingId;
            }
            id = R.id.image_me;
            ImageView imageMe = ViewBindings.findChildViewById(rootView, id);
            if (imageMe == null) {
                break missingId;
            }
            id = R.id.image_add;
            ImageView imageAdd = ViewBindings.findChildViewById(rootView, id);
            if (imageAdd == null) {
                break missingId;
            }
            id = R.id.image_tool_kit_photo_dot;
            ImageView imageToolKitPhotoDot = ViewBindings.findChildViewById(rootView, id);
            if (imageToolKitPhotoDot == null) {
                break missingId;
            }
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }
            id = R.id.bottom_bar;
            LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
            if (bottomBar == null) {
                break missingId;
            }
            id = R.id.rl_home;
            RelativeLayout rlHome = ViewBindings.findChildViewById(rootView, id);
            if (rlHome == null) {
                break missingId;
            }
            id = R.id.rl_tool_kit;
            RelativeLayout rlToolKit = ViewBindings.findChildViewById(rootView, id);
            if (rlToolKit == null) {
                break missingId;
            }
            id = R.id.rl_me;
            RelativeLayout rlMe = ViewBindings.findChildViewById(rootView, id);
            if (rlMe == null) {
                break missingId;
            }
            id = R.id.rl_add_app;
            RelativeLayout rlAddApp = ViewBindings.findChildViewById(rootView, id);
            if (rlAddApp == null) {
                break missingId;
            }
            id = R.id.svga_img;
            SVGAImageView svgaImg = ViewBindings.findChildViewById(rootView, id);
            if (svgaImg == null) {
                break missingId;
            }
            id = R.id.view_pager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }
            id = R.id.vn_navigationbar;
            VNavigationBar vnNavigationbar = ViewBindings.findChildViewById(rootView, id);
            if (vnNavigationbar == null) {
                break missingId;
            }
            // The root cast throws ClassCastException if the layout's top element is not a
            // RelativeLayout; it runs only after all children were found.
            return new ActivityHomeBinding((RelativeLayout) rootView, lottieView, imageHome,
                    imageToolKit, imageMe, imageAdd, imageToolKitPhotoDot, divider, bottomBar,
                    rlHome, rlToolKit, rlMe, rlAddApp, svgaImg, viewPager, vnNavigationbar);
        }
        // id still holds the last id tried, which is the missing one; getResourceName turns it
        // into a package:type/name string for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as a NullPointerException, so a layout that lost a required id fails at bind time
        // rather than later, when a field is first used.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
