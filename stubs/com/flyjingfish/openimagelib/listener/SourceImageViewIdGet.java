// Stand-in for OpenImage (io.github.FlyJingFish.OpenImage, not served): gives the id of the source image view in a list row.
package com.flyjingfish.openimagelib.listener;

import com.flyjingfish.openimagelib.beans.OpenImageUrl;

public interface SourceImageViewIdGet<T extends OpenImageUrl> {
    int getImageViewId(T data, int position);
}
