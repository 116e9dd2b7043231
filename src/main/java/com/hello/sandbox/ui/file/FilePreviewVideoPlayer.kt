/*
 * A video player for the file preview that keeps OpenImageVideoPlayer's behaviour and only swaps
 * in this app's player layout.
 */
package com.hello.sandbox.ui.file

import android.content.Context
import android.util.AttributeSet
import com.flyjingfish.openimagefulllib.OpenImageVideoPlayer
import com.hello.miheapp.R

class FilePreviewVideoPlayer : OpenImageVideoPlayer {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(
        context,
        attrs
    ) {

    }

    override fun getLayoutId(): Int {
        return R.layout.file_preview_video_player
    }
}
