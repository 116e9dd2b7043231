/*
 * Binds one thumbnail row: Glide loads the image into the preview view, and an overlay shows
 * whether that file is selected. The overlay state is reread on every bind, so
 * notifyDataSetChanged on the adapter refreshes it after a selection change.
 */
package com.hello.sandbox.ui.file;

import android.view.View;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.flyjingfish.openimagelib.OpenImageDetail;
import com.hello.miheapp.R;
import com.hello.sandbox.ui.base.adapter.BaseHolder;

import top.drararen.blackboxa.databinding.FilePreviewUpperFragmentItemBinding;

class BottomListHolder extends BaseHolder<OpenImageDetail, FilePreviewUpperFragmentItemBinding, BottomListAdapter> {
    public BottomListHolder(@NonNull FilePreviewUpperFragmentItemBinding filePreviewUpperFragmentItemBinding, @NonNull BottomListAdapter bottomListAdapter) {
        super(filePreviewUpperFragmentItemBinding, bottomListAdapter);
    }

    @Override
    public void bindView(OpenImageDetail openImageDetail, int position) {
        // A placeholder is shown until loading ends, and override(192, 192) loads at that size
        // whatever size the view is given. The cast below requires each item's openImageUrl to be
        // a FileListAdapterData.
        Glide.with(getBinding().previewImage)
                .load(openImageDetail.getImageUrl()).placeholder(R.drawable.default_loading_image).override(192, 192)
                .into(getBinding().previewImage);
        // An unselected item's overlay is GONE, so it takes no space.
        if (((FileListAdapterData) openImageDetail.openImageUrl).isSelect()) {
            getBinding().overlay.setVisibility(View.VISIBLE);
        } else {
            getBinding().overlay.setVisibility(View.GONE);
        }
    }
}
