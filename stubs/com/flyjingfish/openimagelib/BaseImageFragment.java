// Stand-in for OpenImage (io.github.FlyJingFish.OpenImage, not served): base of one page of the preview, holding its item.
package com.flyjingfish.openimagelib;

import android.view.View;

public abstract class BaseImageFragment<T extends View> extends BaseInnerFragment {
    protected OpenImageDetail openImageBean;
    protected int showPosition;

    void setItem(OpenImageDetail openImageBean, int showPosition) {
        this.openImageBean = openImageBean;
        this.showPosition = showPosition;
    }

    // A tap on the page goes to the layer's listeners.
    protected void onPageClick() {
        if (getActivity() instanceof OpenImageActivity) {
            ((OpenImageActivity) getActivity()).onPageClick(showPosition);
        }
    }
}
