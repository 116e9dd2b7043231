package top.drararen.blackboxa.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import v.navigationbar.VNavigationBar;

/**
 * @noinspection NullableProblems
 */
public final class ActivityAboutBinding implements ViewBinding {
    /**
     * This is the view getRoot returns. It is the first constructor argument and is kept apart
     * from the linearLayout field.
     */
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

    /**
     * Arguments are assigned in order. The two LinearLayouts and four RelativeLayouts share types,
     * so swapping them still compiles but binds the wrong views.
     */
    public ActivityAboutBinding(@NonNull LinearLayout linearLayout,
                                 @NonNull LinearLayout linearLayout2,
                                 @NonNull RelativeLayout relativeLayout,
                                 @NonNull RelativeLayout relativeLayout2,
                                 @NonNull RelativeLayout relativeLayout3,
                                 @NonNull RelativeLayout relativeLayout4,
                                 @NonNull TextView textView,
                                 @NonNull VNavigationBar vNavigationBar) {
        this.rootView = linearLayout;
        this.linearLayout = linearLayout2;
        this.relativeLayout = relativeLayout;
        this.relativeLayout2 = relativeLayout2;
        this.relativeLayout3 = relativeLayout3;
        this.relativeLayout4 = relativeLayout4;
        this.textView = textView;
        this.navigationBar = vNavigationBar;
    }


    @Override
    public @NonNull View getRoot() {
        return rootView;
    }
}
