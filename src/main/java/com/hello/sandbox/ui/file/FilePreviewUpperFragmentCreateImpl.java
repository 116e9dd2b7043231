package com.hello.sandbox.ui.file;

import com.flyjingfish.openimagelib.BaseInnerFragment;

import layer.LayerFragmentFactory;

public class FilePreviewUpperFragmentCreateImpl implements LayerFragmentFactory {
    @Override
    public BaseInnerFragment createLayerFragment() {
        // Returns a new fragment on every call; none is cached.
        return new FilePreviewUpperFragment();
    }
}
