package top.drararen.blackboxa.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import top.drararen.blackboxa.widget.AspectRatioImageView;

/**
 * @noinspection NullableProblems, unused
 */
public final class ActivityFileSelectImageItemBinding implements ViewBinding {
    @NonNull
    public final CardView rootView;

    @NonNull
    public final AspectRatioImageView aspectImageView;

    @NonNull
    public final ImageView imageView;

    /**
     * A plain View, not an ImageView, stored as the overlay.
     */
    @NonNull
    public final View overlay;

    /**
     * The CardView is the root. The fourth argument is stored as overlay, and the argument order
     * must match the field meanings.
     */
    public ActivityFileSelectImageItemBinding(@NonNull CardView cardView,
                                               @NonNull AspectRatioImageView aspectRatioImageView,
                                               @NonNull ImageView imageView,
                                               @NonNull View view) {
        this.rootView = cardView;
        this.aspectImageView = aspectRatioImageView;
        this.imageView = imageView;
        this.overlay = view;
    }


    @Override
    public @NonNull View getRoot() {
        return rootView;
    }

}
