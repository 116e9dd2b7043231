/*
 * Binds one non-image row of the file list and routes its taps. It fills the name, date and size,
 * then picks either a Glide thumbnail or a fixed icon from the file's type and suffix. It also
 * wires the checkbox, select-one and open clicks back to the owning FileListAdapter. A tap on a
 * "type_photo" row opens the OpenImage full-screen viewer over the adapter's whole data list,
 * starting at this holder's RecyclerView position. Any other file goes to an outside app through a
 * FileProvider content URI. Which controls show depends on the adapter's multipleChoice and
 * showCheckBox flags, which are read again on every bind.
 */
package com.hello.sandbox.ui.file

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.MimeTypeMap
import android.widget.ImageView
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.flyjingfish.openimagelib.OpenImage
import com.flyjingfish.openimagelib.beans.OpenImageUrl
import com.flyjingfish.openimagelib.listener.SourceImageViewIdGet
import com.hello.miheapp.R
import com.hello.sandbox.common.util.ToastUtil
import com.hello.sandbox.common.util.ViewUtil
import com.hello.sandbox.ui.base.adapter.BaseHolder
import com.hello.sandbox.ui.file.db.PrivacyFileInfo
import com.hello.sandbox.util.GlideImageLoader
import top.drararen.blackboxa.databinding.ActivityFileSelectItemBinding
import java.io.File

/**
 * BaseHolder typed to the list item, this row layout's binding and FileListAdapter; the binding
 * and adapter it provides are what every method below works through.
 */
class FileListHolder(
    itemViewBinding: ActivityFileSelectItemBinding, adapter:
    FileListAdapter
) : BaseHolder<FileListAdapterData, ActivityFileSelectItemBinding, FileListAdapter>(
    itemViewBinding,
    adapter
) {
    companion object {
        @JvmStatic
        fun onFileClick(info: PrivacyFileInfo, self: FileListHolder, view: View) {
            // Only the exact string "type_photo" reaches the in-app viewer; video, audio and every
            // other type fall through to open().
            if (info.fileType == "type_photo") {
                val showCheckBox = self.adapter.showCheckBox
                val bundle = Bundle()
                // The upper-layer fragment gets the adapter's checkbox mode under this key, so the
                // viewer knows whether the list was in edit mode when it opened.
                bundle.putBoolean("file_preview_upper_fragment_mode", showCheckBox)
                // configure and show the full-screen preview starting at the clicked item
                val mOpenImageInfo = OpenImage.with(self.itemView.context)
                // Requires the item view to be attached directly to a RecyclerView; a detached
                // view has a null parent and the cast throws.
                val recyclerView = self.itemView.parent as RecyclerView
                // Every item is looked up by the same thumbnail id, returned by getImageViewId
                // below.
                mOpenImageInfo.setClickRecyclerView(recyclerView, SourceImageViewIdGet<OpenImageUrl> { url, pos -> getImageViewId(url, pos) })
                mOpenImageInfo.setSrcImageViewScaleType(ImageView.ScaleType.CENTER_CROP, true)
                // The viewer pages through the adapter's full data list, and the same absolute
                // adapter position is passed for both click-position arguments.
                mOpenImageInfo.setImageUrlList(self.adapter.data)
                val position = self.absoluteAdapterPosition
                mOpenImageInfo.setClickPosition(position, position)
                // Video pages and the overlay above the viewer come from this package's own
                // factories; the mode bundle built above goes to the overlay factory.
                mOpenImageInfo.setVideoFragmentCreate(FilePreviewVideoFragmentCreateImpl())
                mOpenImageInfo.setUpperLayerFragmentCreate(FilePreviewUpperFragmentCreateImpl(), bundle)
                mOpenImageInfo.setOpenImageStyle(R.style.preview_image)
                mOpenImageInfo.show()
            } else {
                // Non-photo files are opened by suffix through open(), which handles its own
                // failure.
                self.open(info.filePath, info.fileSuffix, self.itemView.context)
            }
        }

        /**
         * Returns the same id for every url and position: the thumbnail view in this row layout.
         */
        @JvmStatic
        fun getImageViewId(url: OpenImageUrl?, position: Int) = R.id.item_zfile_list_file_pic
    }

    /**
     * Text fields are reset on every bind of a recycled view, while the click listeners are
     * replaced only when the matching adapter callback is set.
     */
    override fun bindView(data: FileListAdapterData, position: Int) {
        val fileInfo = data.privacyFileData
        binding.subtitleText.text = fileInfo.fileName
        binding.titleText.text = fileInfo.dateModified()
        binding.detailText.text = fileInfo.fileSize()

        // Type wins over suffix: the suffix only chooses an icon when the type is none of the four
        // known ones. For example, a "type_app" file ending in zip gets the APK icon, and an
        // unknown-type "docx" gets the Word icon. Matching is case-sensitive, so a "PDF" suffix
        // falls to the generic icon.
        when (fileInfo.fileType) {
            "type_audio" -> setAudioType(fileInfo)
            "type_photo" -> setImageType(fileInfo)
            "type_video" -> setVideoType(fileInfo)
            "type_app" -> setApkType(fileInfo)
            else -> when (fileInfo.fileSuffix) {
                "zip" -> setZipType(fileInfo)
                "pdf" -> setPdfType(fileInfo)
                "doc", "docx" -> setWordType(fileInfo)
                "xls", "xlsx" -> setXlsType(fileInfo)
                "ppt", "pptx" -> setPptType(fileInfo)
                "txt", "xml", "json" -> setTxtType(fileInfo)
                else -> setOtherType(fileInfo)
            }
        }

        // Selection is drawn from the data item rather than the view, because a recycled holder
        // still carries the previous item's state.
        binding.icon.isSelected = data.isSelect
        if (adapter.checkedChangeListener != null) {
            binding.frameLayout.setOnClickListener {
                // The view is toggled first and its new state is reported with the item and the
                // bind-time position; this holder never writes isSelect itself.
                binding.icon.isSelected = !binding.icon.isSelected
                adapter.checkedChangeListener!!.onCheckedChanged(data, position,binding.icon.isSelected)
            }
        }

        if (adapter.selectOneClick != null) {
            ViewUtil.singleClickListener(binding.btnSelectOne) {
                adapter.selectOneClick!!.onClick(this@FileListHolder, data, position)
            }
        }
        // Single-choice lists show both the select-one button and the checkbox area.
        // Multiple-choice lists hide the button and show the checkbox area only while showCheckBox
        // is on.
        if (!adapter.multipleChoice) {
            binding.btnSelectOne.visibility = View.VISIBLE
            binding.frameLayout.visibility = View.VISIBLE
        } else {
            if (adapter.showCheckBox) {
                binding.frameLayout.visibility = View.VISIBLE
            } else {
                binding.frameLayout.visibility = View.GONE
            }
            binding.btnSelectOne.visibility = View.GONE
        }

        // A tap anywhere on the row previews a photo or opens any other file.
        ViewUtil.singleClickListener(itemView) { view ->
            onFileClick(fileInfo, this@FileListHolder, view)
        }
    }


    /**
     * Photo, audio and video rows all load the file path through Glide into the same icon view,
     * with the generic icon as placeholder.
     */
    private fun setImageType(info: PrivacyFileInfo) {
        Glide.with(binding.arrowIcon).load(info.filePath)
            .placeholder(R.drawable.ic_zfile_other).into(binding.arrowIcon)
    }
    private fun setAudioType(info: PrivacyFileInfo) {
        Glide.with(binding.arrowIcon).load(info.filePath)
            .placeholder(R.drawable.ic_zfile_other).into(binding.arrowIcon)
    }
    private fun setVideoType(info: PrivacyFileInfo) {
        Glide.with(binding.arrowIcon).load(info.filePath)
            .placeholder(R.drawable.ic_zfile_other).into(binding.arrowIcon)
    }
    /**
     * APK rows get their icon from the app's own loader, which reads it from the package file at
     * this path.
     */
    private fun setApkType(info: PrivacyFileInfo) {
        GlideImageLoader.getInstance().loadImageFromApkWithSize(binding.arrowIcon, info.filePath)
    }

    /**
     * Builds an ACTION_VIEW intent with a content URI from the FileProvider whose authority is
     * "files." plus the package name, and grants read permission on that URI. NEW_TASK lets the
     * activity start from whatever context the row has. Any Throwable is caught and shown as one
     * "no app" toast: an unknown authority, a path outside the provider's roots, or no app able to
     * handle the intent.
     */
    private fun open(filePath: String, fileSuffix: String, context: Context) {
        try {
            // getMimeTypeFromExtension returns null for an unknown suffix such as "xyz", and the
            // intent then carries a null type.
            val type = MimeTypeMap.getSingleton()
                .getMimeTypeFromExtension(fileSuffix)
            val intent = Intent(Intent.ACTION_VIEW)
            intent.addCategory(Intent.CATEGORY_DEFAULT)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.setDataAndType(
                FileProvider.getUriForFile(
                    context,
                    "files." + context.packageName, File(filePath)
                ),
                type
            )
            context.startActivity(intent)
        } catch (e: Throwable) {
            e.printStackTrace()
            ToastUtil.alert(R.string.file_manager_no_app_open_file)
        }
    }

    private fun setZipType(info: PrivacyFileInfo) {
        binding.arrowIcon.setImageResource(R.drawable.ic_zfile_zip)
    }

    private fun setPdfType(info: PrivacyFileInfo) {
        binding.arrowIcon.setImageResource(R.drawable.ic_zfile_pdf)
    }

    private fun setWordType(info: PrivacyFileInfo) {
        binding.arrowIcon.setImageResource(R.drawable.ic_zfile_word)
    }

    private fun setPptType(info: PrivacyFileInfo) {
        binding.arrowIcon.setImageResource(R.drawable.ic_zfile_ppt)
    }

    private fun setXlsType(info: PrivacyFileInfo) {
        binding.arrowIcon.setImageResource(R.drawable.ic_zfile_excel)
    }

    private fun setTxtType(info: PrivacyFileInfo) {
        binding.arrowIcon.setImageResource(R.drawable.ic_zfile_txt)
    }

    private fun setOtherType(info: PrivacyFileInfo) {
        binding.arrowIcon.setImageResource(R.drawable.ic_zfile_other)
    }
}
