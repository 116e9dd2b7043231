/*
 * Supplies the image library with the video fragment used in file preview, building a new
 * FilePreviewVideoFragment on each request.
 */
package com.hello.sandbox.ui.file;

import android.view.View;

import com.flyjingfish.openimagelib.listener.VideoFragmentCreate;

import com.flyjingfish.openimagelib.BaseImageFragment;

public class FilePreviewVideoFragmentCreateImpl implements VideoFragmentCreate {
    @Override
    public BaseImageFragment<? extends View> createVideoFragment() {
        return new FilePreviewVideoFragment();
    }
}
