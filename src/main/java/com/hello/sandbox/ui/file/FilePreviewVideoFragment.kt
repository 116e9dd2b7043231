package com.hello.sandbox.ui.file

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.flyjingfish.openimagelib.BaseImageFragment
import top.drararen.blackboxa.databinding.FilePreviewVideoFragmentBinding

/**
 * The video page of the preview: plays the private video while the page is the one shown.
 */
class FilePreviewVideoFragment : BaseImageFragment<FilePreviewVideoPlayer>() {

    private var binding: FilePreviewVideoFragmentBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FilePreviewVideoFragmentBinding.inflate(inflater, container, false)
        this.binding = binding
        binding.videoPlayer.setUp(openImageBean.openImageUrl.videoUrl, false, "")
        // A tap shows or hides the layer's bars, as on a picture.
        binding.videoPlayer.setOnClickListener { onPageClick() }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        binding?.videoPlayer?.startPlayLogic()
    }

    override fun onPause() {
        binding?.videoPlayer?.onVideoPause()
        super.onPause()
    }

    override fun onDestroyView() {
        binding?.videoPlayer?.release()
        binding = null
        super.onDestroyView()
    }
}
