/*
 * Binds one image cell of the file grid. It loads a 192×192 Glide thumbnail and, while the adapter
 * is in checkbox mode, a checkbox with a selection overlay. A tap on the cell opens the OpenImage
 * full-screen viewer over the adapter's data. Selection is redrawn from the data item on each
 * bind, and changeForceView keeps the checkbox and the overlay in step.
 */
package com.hello.sandbox.ui.file

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.flyjingfish.openimagelib.OpenImage
import com.flyjingfish.openimagelib.beans.OpenImageUrl
import com.flyjingfish.openimagelib.listener.SourceImageViewIdGet
import com.hello.miheapp.R
import com.hello.sandbox.common.util.ViewUtil
import com.hello.sandbox.ui.base.adapter.BaseHolder
import top.drararen.blackboxa.databinding.ActivityFileSelectImageItemBinding

class FileListImageHolder(
    itemViewBinding: ActivityFileSelectImageItemBinding, adapter:
    FileListAdapter
) : BaseHolder<FileListAdapterData, ActivityFileSelectImageItemBinding, FileListAdapter>(
    itemViewBinding,
    adapter
) {
    companion object {
        @JvmStatic
        fun onImageClick(self: FileListImageHolder, view: View) {
            // The view argument is not used; the holder alone decides what opens.
            self.open()
        }

        /**
         * The same constant for every item: the image view in this cell layout, which the viewer
         * uses to find each source thumbnail.
         */
        @JvmStatic
        fun getImageViewId(url: OpenImageUrl?, position: Int) =
            R.id.item_zfile_image
    }

    override fun bindView(data: FileListAdapterData, position: Int) {

        // override caps the decoded size at 192 px square, so a full-size photo is never decoded
        // just to fill a small cell.
        Glide.with(binding.aspectImageView)
            .load(data.imageUrl)
            .placeholder(R.drawable.default_loading_image)
            .override(192,192)
            .into(binding.aspectImageView)

        ViewUtil.singleClickListener(itemView) { view ->
            onImageClick(this@FileListImageHolder, view)
        }

        // In checkbox mode the state is taken from data on each bind. Outside it the overlay is
        // forced off, so a recycled cell never keeps an old highlight.
        if (adapter.showCheckBox) {
            binding.imageView.visibility = View.VISIBLE
            binding.imageView.isSelected = data.isSelect
            changeForceView(data.isSelect)
            if (adapter.checkedChangeListener != null) {
                binding.imageView.setOnClickListener {
                    // The new state is computed from data, not from the view, and this holder only
                    // redraws; writing isSelect back is left to the listener.
                    val select = !data.isSelect
                    adapter.checkedChangeListener!!.onCheckedChanged(data, position,select)
                    changeForceView(select)
                }
            }

        } else {
            changeForceView(false)
            binding.imageView.visibility = View.GONE
        }

    }

    /**
     * Same viewer setup as the list-row holder, but the source view id is this cell's image and
     * the holder's own adapter and position are used.
     */
    private fun open() {
        val showCheckBox = adapter.showCheckBox
        val bundle = Bundle()
        bundle.putBoolean("file_preview_upper_fragment_mode", showCheckBox)
        // configure and show the full-screen preview starting at the clicked item
        val mOpenImageInfo = OpenImage.with(itemView.context)
        // Requires the cell to be attached directly to a RecyclerView, or the cast fails.
        val recyclerView = itemView.parent as RecyclerView
        mOpenImageInfo.setClickRecyclerView(recyclerView, SourceImageViewIdGet<OpenImageUrl> { url, pos -> getImageViewId(url, pos) })
        mOpenImageInfo.setSrcImageViewScaleType(ImageView.ScaleType.CENTER_CROP, true)
        mOpenImageInfo.setImageUrlList(adapter.data)
        val position = absoluteAdapterPosition
        mOpenImageInfo.setClickPosition(position, position)
        mOpenImageInfo.setVideoFragmentCreate(FilePreviewVideoFragmentCreateImpl())
        mOpenImageInfo.setUpperLayerFragmentCreate(FilePreviewUpperFragmentCreateImpl(), bundle)
        mOpenImageInfo.setOpenImageStyle(R.style.preview_image)
        mOpenImageInfo.show()
    }

    /**
     * The one place that sets the checkbox's selected state and the overlay's visibility together,
     * so the two always match.
     */
    private fun changeForceView(isSelect: Boolean) {
        binding.imageView.isSelected = isSelect
        if (isSelect) {
            binding.overlay.visibility = View.VISIBLE
        } else {
            binding.overlay.visibility = View.GONE
        }
    }
}
