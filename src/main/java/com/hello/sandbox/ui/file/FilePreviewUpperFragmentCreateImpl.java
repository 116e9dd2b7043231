/*
 * Factory the image viewer calls for its upper layer; each call returns a new
 * FilePreviewUpperFragment with no arguments set here.
 */
package com.hello.sandbox.ui.file;

import com.flyjingfish.openimagelib.BaseInnerFragment;

import com.flyjingfish.openimagelib.listener.UpperLayerFragmentCreate;

public class FilePreviewUpperFragmentCreateImpl implements UpperLayerFragmentCreate {
    @Override
    public BaseInnerFragment createLayerFragment() {
        return new FilePreviewUpperFragment();
    }
}
