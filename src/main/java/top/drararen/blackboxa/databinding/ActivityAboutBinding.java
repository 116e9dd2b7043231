/*
 * Binds the about screen layout to typed fields. inflate inflates the layout and hands its root to
 * bind. bind looks up each required child by id and builds the binding, or throws with the name of
 * the first missing view.
 */
package top.drararen.blackboxa.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import v.navigationbar.VNavigationBar;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.hello.miheapp.R;

/**
 * @noinspection NullableProblems
 */
public final class ActivityAboutBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final RelativeLayout relativeLayout;

    @NonNull
    public final RelativeLayout relativeLayout2;

    @NonNull
    public final RelativeLayout relativeLayout3;

    @NonNull
    public final RelativeLayout relativeLayout4;

    @NonNull
    public final TextView textView;

    @NonNull
    public final VNavigationBar navigationBar;

    public ActivityAboutBinding(@NonNull LinearLayout rootView,
                                 @NonNull LinearLayout linearLayout,
                                 @NonNull RelativeLayout relativeLayout,
                                 @NonNull RelativeLayout relativeLayout2,
                                 @NonNull RelativeLayout relativeLayout3,
                                 @NonNull RelativeLayout relativeLayout4,
                                 @NonNull TextView textView,
                                 @NonNull VNavigationBar navigationBar) {
        this.rootView = rootView;
        this.linearLayout = linearLayout;
        this.relativeLayout = relativeLayout;
        this.relativeLayout2 = relativeLayout2;
        this.relativeLayout3 = relativeLayout3;
        this.relativeLayout4 = relativeLayout4;
        this.textView = textView;
        this.navigationBar = navigationBar;
    }


    /**
     * Returns the LinearLayout that bind received as the layout root.
     */
    @Override
    public @NonNull View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Always inflates without attaching, so bind works on the bare layout root. When
     * attachToParent is true it adds the root to parent itself, so parent must be non-null then or
     * addView throws a NullPointerException.
     */
    @NonNull
    public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_about, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAboutBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id first, so a null result breaks out with id still holding that
        // view's id. The lookups run in a fixed order, so the exception names the first missing
        // view. For example, it names R.id.relativeLayout2 when linearLayout and relativeLayout
        // were found.
        missingId: {
            id = R.id.linearLayout;
            LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout == null) {
                break missingId;
            }
            id = R.id.relativeLayout;
            RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
            if (relativeLayout == null) {
                break missingId;
            }
            id = R.id.relativeLayout2;
            RelativeLayout relativeLayout2 = ViewBindings.findChildViewById(rootView, id);
            if (relativeLayout2 == null) {
                break missingId;
            }
            id = R.id.relativeLayout3;
            RelativeLayout relativeLayout3 = ViewBindings.findChildViewById(rootView, id);
            if (relativeLayout3 == null) {
                break missingId;
            }
            id = R.id.relativeLayout4;
            RelativeLayout relativeLayout4 = ViewBindings.findChildViewById(rootView, id);
            if (relativeLayout4 == null) {
                break missingId;
            }
            id = R.id.textView;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }
            id = R.id.navigationBar;
            VNavigationBar navigationBar = ViewBindings.findChildViewById(rootView, id);
            if (navigationBar == null) {
                break missingId;
            }
            // The cast needs the inflated root to be a LinearLayout, or a ClassCastException is
            // thrown.
            return new ActivityAboutBinding((LinearLayout) rootView, linearLayout, relativeLayout,
                    relativeLayout2, relativeLayout3, relativeLayout4, textView, navigationBar);
        }
        // getResourceName turns the numeric id into its resource name for the message, and the
        // failure is reported as a NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
