// Stand-in for OpenImage (io.github.FlyJingFish.OpenImage, not served): a shown item and its place in the caller's list.
package com.flyjingfish.openimagelib;

import com.flyjingfish.openimagelib.beans.OpenImageUrl;
import com.flyjingfish.openimagelib.enums.MediaType;

public class OpenImageDetail {
    public OpenImageUrl openImageUrl;
    public int dataPosition;

    public String getImageUrl() {
        return openImageUrl.getImageUrl();
    }

    public MediaType getType() {
        return openImageUrl.getType();
    }
}
