// Stand-in for OpenImage's full library (io.github.FlyJingFish.OpenImage:OpenImageFullLib, not
// served): the video player of the preview, built on GSYVideoPlayer.
package com.flyjingfish.openimagefulllib;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class OpenImageVideoPlayer extends StandardGSYVideoPlayer {
    public OpenImageVideoPlayer(Context context) {
        super(context);
    }

    public OpenImageVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
