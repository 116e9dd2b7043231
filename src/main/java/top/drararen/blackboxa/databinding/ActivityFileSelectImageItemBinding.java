/*
 * Binds a file-select image item. inflate inflates the layout, optionally attaches it and requires
 * item_zfile_image, image_view and overlay under a CardView root, throwing for the first one
 * absent.
 */
package top.drararen.blackboxa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hello.miheapp.R;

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

    @NonNull
    public final View overlay;

    public ActivityFileSelectImageItemBinding(@NonNull CardView rootView,
                                               @NonNull AspectRatioImageView aspectImageView,
                                               @NonNull ImageView imageView,
                                               @NonNull View overlay) {
        this.rootView = rootView;
        this.aspectImageView = aspectImageView;
        this.imageView = imageView;
        this.overlay = overlay;
    }


    public static @NonNull ActivityFileSelectImageItemBinding inflate(@NonNull LayoutInflater inflater,
                                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // parent must be non-null when attachToParent is true, since the root is added to it with
        // addView.
        View root = inflater.inflate(R.layout.activity_file_select_image_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // aspectImageView is read from id item_zfile_image. id is reassigned before each lookup,
        // so the exception names the view that returned null.
        int id = R.id.item_zfile_image;
        AspectRatioImageView aspectImageView = ViewBindings.findChildViewById(root, id);
        if (aspectImageView != null) {
            id = R.id.image_view;
            ImageView imageView = ViewBindings.findChildViewById(root, id);
            if (imageView != null) {
                id = R.id.overlay;
                // overlay is kept as a plain View, so a view of any type with this id satisfies
                // the lookup.
                View overlay = ViewBindings.findChildViewById(root, id);
                if (overlay != null) {
                    // The layout root must be a CardView for this cast.
                    return new ActivityFileSelectImageItemBinding((CardView) root, aspectImageView, imageView, overlay);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    @Override
    public @NonNull View getRoot() {
        return rootView;
    }

}
