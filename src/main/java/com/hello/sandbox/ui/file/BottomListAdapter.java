/*
 * Adapter for the preview screen's bottom thumbnail strip of OpenImageDetail items. Each new row
 * inflates the item layout, checks that both required children exist, wraps them in a binding and
 * a BottomListHolder, then sizes the image and the row from imageHeight and itemWidth.
 * FilePreviewUpperFragment sets those two sizes in onCreateView before the adapter is attached. It
 * also writes and clears firstPosition so that one pending scroll runs after the strip is filled.
 */
package com.hello.sandbox.ui.file;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyjingfish.openimagelib.OpenImageDetail;
import com.hello.miheapp.R;
import com.hello.sandbox.ui.base.adapter.BaseAdapter;
import com.hello.sandbox.ui.base.adapter.BaseHolder;

import top.drararen.blackboxa.databinding.FilePreviewUpperFragmentItemBinding;

class BottomListAdapter extends BaseAdapter<OpenImageDetail> {
    /**
     * Used for both the width and the height of the thumbnail, so every image is square; 0 until
     * the fragment sets it.
     */
    public int imageHeight;
    public int itemWidth;
    /**
     * -1 means no scroll is pending; any other value is an item index that the fragment's subclass
     * scrolls to on the next attach and then resets.
     */
    public int firstPosition = -1;

    public BottomListAdapter() {
    }

    @Override
    @NonNull
    public BaseHolder<OpenImageDetail, ? extends ViewBinding, ? extends BaseAdapter<OpenImageDetail>> onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.file_preview_upper_fragment_item, viewGroup, false);
        int missingId = com.hello.sandbox.R.id.image;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, com.hello.sandbox.R.id.image);
        // Each lookup first stores its id in missingId, so if a child is absent the exception
        // names the first one that could not be found.
        if (imageView != null) {
            missingId = R.id.image_select_view;
            View findChildViewById = ViewBindings.findChildViewById(inflate, R.id.image_select_view);
            if (findChildViewById != null) {
                FilePreviewUpperFragmentItemBinding filePreviewUpperFragmentItemBinding = new FilePreviewUpperFragmentItemBinding((RelativeLayout) inflate, imageView, findChildViewById);
                BaseHolder<OpenImageDetail, FilePreviewUpperFragmentItemBinding, BottomListAdapter> baseHolder = new BottomListHolder(filePreviewUpperFragmentItemBinding, this);
                ViewGroup.LayoutParams layoutParams = baseHolder.getBinding().previewImage.getLayoutParams();
                // Only the width of the root layout is changed, so its height stays whatever the
                // layout file gives it.
                int imageSize = this.imageHeight;
                layoutParams.width = imageSize;
                layoutParams.height = imageSize;
                baseHolder.getBinding().previewImage.setLayoutParams(layoutParams);
                ViewGroup.LayoutParams layoutParams2 = baseHolder.getBinding().rootLayout.getLayoutParams();
                layoutParams2.width = this.itemWidth;
                baseHolder.getBinding().rootLayout.setLayoutParams(layoutParams2);
                return baseHolder;
            }
        }
        // Reached only when a lookup returns null; the layout must contain both views for any row
        // to be created.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }
}
