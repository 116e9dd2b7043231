// Stand-in for OpenImage (io.github.FlyJingFish.OpenImage, not served): makes the layer shown over the pictures.
package com.flyjingfish.openimagelib.listener;

import com.flyjingfish.openimagelib.BaseInnerFragment;

public interface UpperLayerFragmentCreate {
    BaseInnerFragment createLayerFragment();
}
