/*
 * Binds a pinned section header row; the only work is copying the item's pinnedData text into the
 * header label.
 */
package com.hello.sandbox.ui.file

import com.hello.sandbox.ui.base.adapter.BaseHolder
import top.drararen.blackboxa.databinding.ActivityFileSelectPinnedItemBinding

class FileListPinnedHolder(
    itemViewBinding: ActivityFileSelectPinnedItemBinding,
    adapter: FileListAdapter
) : BaseHolder<FileListAdapterData, ActivityFileSelectPinnedItemBinding, FileListAdapter>(itemViewBinding, adapter) {


    override fun bindView(positionData: FileListAdapterData, position: Int) {
        binding.pinnedLabel.text = positionData.pinnedData
    }
}
