// Stand-in for OpenImage (io.github.FlyJingFish.OpenImage, not served): the page shown changed.
package com.flyjingfish.openimagelib.listener;

import com.flyjingfish.openimagelib.OpenImageDetail;
import com.flyjingfish.openimagelib.beans.OpenImageUrl;

import java.util.List;

public interface OnSelectMediaListener {
    void onSelect(List<OpenImageDetail> list, OpenImageUrl openImageUrl, int position);
}
