package top.drararen.blackboxa.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * @noinspection NullableProblems, unused
 */
public final class ActivityFileSelectItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final Button button;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final ImageView arrowIcon;

    @NonNull
    public final TextView detailText;

    /**
     * Order matters: the two ImageViews are icon then arrowIcon, and the three TextViews are
     * title, subtitle, then detail text.
     */
    public ActivityFileSelectItemBinding(@NonNull LinearLayout linearLayout,
                                          @NonNull Button button,
                                          @NonNull ImageView imageView,
                                          @NonNull FrameLayout frameLayout,
                                          @NonNull TextView textView,
                                          @NonNull TextView textView2,
                                          @NonNull ImageView imageView2,
                                          @NonNull TextView textView3) {
        this.rootView = linearLayout;
        this.button = button;
        this.icon = imageView;
        this.frameLayout = frameLayout;
        this.titleText = textView;
        this.subtitleText = textView2;
        this.arrowIcon = imageView2;
        this.detailText = textView3;
    }


    @Override
    public @NonNull View getRoot() {
        return rootView;
    }

}
