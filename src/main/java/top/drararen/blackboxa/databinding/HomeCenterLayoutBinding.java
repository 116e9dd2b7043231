/*
 * Binds a layout whose root is a VLinear holding four VImage icons, three RelativeLayout rows and
 * two labels. bind checks eleven child ids in a fixed order and stops at the first missing one,
 * reporting its resource name in a NullPointerException. Two of those ids, the tutorial row and
 * the common-problem label, must be present for binding to succeed but are not kept in fields.
 * Code that needs them has to find them itself.
 */
package top.drararen.blackboxa.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hello.miheapp.R;

import v.VImage;
import v.VLinear;

public final class HomeCenterLayoutBinding implements ViewBinding {
    @NonNull
    public final VLinear rootView;
    @NonNull
    public final VImage imageChangeIcon;
    @NonNull
    public final VImage imageCommonProblem;
    @NonNull
    public final VImage imageSetSecret;
    @NonNull
    public final VImage imageTutorial;
    @NonNull
    public final RelativeLayout changeIconLayout;
    /**
     * Holds the rl_common_problem row. Field names here do not mirror the ids, so trace a view by
     * its id rather than by its field name.
     */
    @NonNull
    public final RelativeLayout commonProblemEntry;
    @NonNull
    public final RelativeLayout secretLayout;
    @NonNull
    public final TextView changeIconText;
    @NonNull
    public final TextView secretText;

    /**
     * Ten arguments in runs of the same type (four VImage, three RelativeLayout, two TextView).
     * bind passes them in field order; a swap within a run compiles but binds the wrong view.
     */
    public HomeCenterLayoutBinding(@NonNull VLinear rootView,
                                   @NonNull VImage imageChangeIcon, @NonNull VImage imageCommonProblem,
                                   @NonNull VImage imageSetSecret, @NonNull VImage imageTutorial,
                                   @NonNull RelativeLayout changeIconLayout,
                                   @NonNull RelativeLayout commonProblemEntry,
                                   @NonNull RelativeLayout secretLayout, @NonNull TextView changeIconText,
                                   @NonNull TextView secretText) {
        this.rootView = rootView;
        this.imageChangeIcon = imageChangeIcon;
        this.imageCommonProblem = imageCommonProblem;
        this.imageSetSecret = imageSetSecret;
        this.imageTutorial = imageTutorial;
        this.changeIconLayout = changeIconLayout;
        this.commonProblemEntry = commonProblemEntry;
        this.secretLayout = secretLayout;
        this.changeIconText = changeIconText;
        this.secretText = secretText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * There is no inflate method, so this runs on a tree inflated elsewhere, and the argument must
     * itself be the VLinear root.
     */
    @NonNull
    public static HomeCenterLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Order only matters for the error. With both image_tutorial and tv_set_secret
            // missing, the walk stops at image_tutorial, the fourth lookup, and never tests the
            // rest.
            id = R.id.image_change_icon;
            VImage imageChangeIcon = ViewBindings.findChildViewById(rootView, id);
            if (imageChangeIcon == null) {
                break missingId;
            }

            id = R.id.image_common_problem;
            VImage imageCommonProblem = ViewBindings.findChildViewById(rootView, id);
            if (imageCommonProblem == null) {
                break missingId;
            }

            id = R.id.image_set_secret;
            VImage imageSetSecret = ViewBindings.findChildViewById(rootView, id);
            if (imageSetSecret == null) {
                break missingId;
            }

            id = R.id.image_tutorial;
            VImage imageTutorial = ViewBindings.findChildViewById(rootView, id);
            if (imageTutorial == null) {
                break missingId;
            }

            id = R.id.rl_change_icon;
            RelativeLayout changeIconLayout = ViewBindings.findChildViewById(rootView, id);
            if (changeIconLayout == null) {
                break missingId;
            }

            id = R.id.rl_common_problem;
            RelativeLayout commonProblemEntry = ViewBindings.findChildViewById(rootView, id);
            if (commonProblemEntry == null) {
                break missingId;
            }

            id = R.id.rl_set_secret;
            RelativeLayout secretLayout = ViewBindings.findChildViewById(rootView, id);
            if (secretLayout == null) {
                break missingId;
            }

            // The tutorial row is only tested for presence; the local is not passed to the
            // constructor.
            id = R.id.rl_tutorial;
            RelativeLayout view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            id = R.id.tv_change_icon;
            TextView changeIconText = ViewBindings.findChildViewById(rootView, id);
            if (changeIconText == null) {
                break missingId;
            }

            // Same as the tutorial row: required for bind to succeed, then discarded.
            id = R.id.tv_common_problem;
            TextView tvCommonProblem = ViewBindings.findChildViewById(rootView, id);
            if (tvCommonProblem == null) {
                break missingId;
            }

            id = R.id.tv_set_secret;
            TextView secretText = ViewBindings.findChildViewById(rootView, id);
            if (secretText == null) {
                break missingId;
            }

            // Casting to VLinear ties this binding to a root of that class; any other root throws
            // ClassCastException after all eleven children were found.
            return new HomeCenterLayoutBinding((VLinear) rootView, imageChangeIcon,
                    imageCommonProblem, imageSetSecret, imageTutorial, changeIconLayout,
                    commonProblemEntry, secretLayout, changeIconText, secretText);
        }
        // id holds the id whose lookup broke out, so the reported name is the first missing child
        // in the order above.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
