// Stand-in for OpenImage (io.github.FlyJingFish.OpenImage, not served): makes the page of a video item.
package com.flyjingfish.openimagelib.listener;

import android.view.View;

import com.flyjingfish.openimagelib.BaseImageFragment;

public interface VideoFragmentCreate {
    BaseImageFragment<? extends View> createVideoFragment();
}
