/*
 * Holds a RelativeLayout root with a preview image and an overlay view; with no inflate or bind,
 * instances come only from the constructor.
 */
package top.drararen.blackboxa.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FilePreviewUpperFragmentItemBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    /**
     * Alias of rootView: the constructor stores the same RelativeLayout in both fields, so they
     * always refer to one view.
     */
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final ImageView previewImage;
    @NonNull
    public final View overlay;

    public FilePreviewUpperFragmentItemBinding(@NonNull RelativeLayout rootView,
                                               @NonNull ImageView previewImage,
                                               @NonNull View overlay) {
        this.rootView = rootView;
        this.rootLayout = rootView;
        this.previewImage = previewImage;
        this.overlay = overlay;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
