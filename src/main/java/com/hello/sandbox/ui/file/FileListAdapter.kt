/*
 * Adapter for the file list that mixes pinned entries, privacy files and ad slots, picking one of
 * four row layouts per item from its data type and the list's fileType. It keeps a selection
 * counter, selectCountNow, bounded by maxSelectCount. That counter is separate from the per-item
 * isSelect flags that selectedItemList reads, so callers must update both. Ad items own a feed ad
 * object that clear destroys, and removeAdItem hides one ad row and refreshes the whole list.
 */
package com.hello.sandbox.ui.file

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.hello.sandbox.ui.base.adapter.BaseAdapter
import com.hello.sandbox.ui.base.adapter.BaseHolder
import com.hello.sandbox.ui.base.adapter.BaseItemCheckedChangeListener
import com.hello.sandbox.ui.base.adapter.BaseItemClickListener
import com.hello.sandbox.ui.file.FileListAdapterDataType.Companion.TYPE_AD
import com.hello.sandbox.ui.file.FileListAdapterDataType.Companion.TYPE_PINNED
import com.hello.sandbox.ui.file.FileListAdapterDataType.Companion.TYPE_PRIVACY_FILE
import com.hello.sandbox.ui.file.db.PrivacyFileInfo
import top.drararen.blackboxa.databinding.ActivityFileSelectAdItemBinding
import top.drararen.blackboxa.databinding.ActivityFileSelectImageItemBinding
import top.drararen.blackboxa.databinding.ActivityFileSelectItemBinding
import top.drararen.blackboxa.databinding.ActivityFileSelectPinnedItemBinding

abstract class FileListAdapter(var multipleChoice: Boolean, var showCheckBox: Boolean = true, val fileType: String = "type_all_file") :
    BaseAdapter<FileListAdapterData>() {

    var selectCountNow = 0
    var maxSelectCount = 0
    abstract fun getFeedAd(): TTFeedAd?
    val selectedItems :List<PrivacyFileInfo>
        get() = selectedItemList

    fun hasSelectOne(): Boolean {
        return selectCountNow > 0
    }

    val isSelectAll: Boolean get() {
        // Also true when both are zero, as in an empty list before any count is set.
        return maxSelectCount == selectCountNow
    }

    val isSelectOnlyOne: Boolean get() {
        return selectCountNow == 1
    }


    /**
     * Built fresh on each read from the items' isSelect flags, keeping list order; pinned and ad
     * items are skipped.
     */
    val selectedItemList: List<PrivacyFileInfo>
        get() = data.filter { it.dataType == TYPE_PRIVACY_FILE && it.isSelect }
            .map { it.privacyFileData }

    fun selectAll() {
        // Only the counter changes; the items' isSelect flags are left as they were.
        selectCountNow = maxSelectCount
    }

    fun selectNone() {
        selectCountNow = 0
    }

    fun increaseSelectCount() {
        selectCountNow++
        if (selectCountNow > maxSelectCount) {
            selectCountNow = maxSelectCount
        }
    }

    fun decreaseSelectCount() {
        selectCountNow--
        if (selectCountNow < 0) {
            selectCountNow = 0
        }
    }

    var selectOneClick: BaseItemClickListener<FileListAdapterData>? = null
    var checkedChangeListener: BaseItemCheckedChangeListener<FileListAdapterData>? = null

    override fun getItemViewType(position: Int): Int {
        val t = data[position]

        // A privacy file shows as an image row (2) only when the list's fileType is photo or
        // video; otherwise it falls through to the plain row (0).
        return when {
            t.dataType == TYPE_PINNED -> 1
            t.dataType == TYPE_PRIVACY_FILE && (fileType == "type_photo" || fileType == "type_video") -> {
                2
            }

            t.dataType == TYPE_AD -> {
                3
            }

            else -> {
                0
            }
        }
    }

    override fun clear() {
        // Ad objects are destroyed and cleared before the list is emptied, since afterwards they
        // can no longer be reached.
        data.forEach {
            if (it.dataType == TYPE_AD) {
                it.adView?.destroy()
                it.adView = null
            }
        }
        super.clear()
    }


    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): BaseHolder<FileListAdapterData, ViewBinding, FileListAdapter> {
        // Type 1, the pinned row, is handled by the else branch, so any unexpected type also gets
        // a pinned row.
        return when (viewType) {
            3 -> {
                FileListAdHolder(
                    ActivityFileSelectAdItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    ), this
                )
            }

            2 -> {
                FileListImageHolder(
                    ActivityFileSelectImageItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    ), this
                )
            }

            0 -> {
                FileListHolder(
                    ActivityFileSelectItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    ), this
                )
            }

            else -> {
                FileListPinnedHolder(
                    ActivityFileSelectPinnedItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    ), this
                )
            }
        } as BaseHolder<FileListAdapterData, ViewBinding, FileListAdapter>
    }

    @SuppressLint("NotifyDataSetChanged")
    fun removeAdItem(adview: TTFeedAd) {
        for (item in data) {
            // Matches by identity and stops at the first match; the item stays in the list, and
            // FileListAdHolder hides its card on the next bind.
            if (item.dataType == TYPE_AD && item.adView === adview) {
                item.isHideAdView = true
                notifyDataSetChanged()
                return
            }
        }


    }

}
