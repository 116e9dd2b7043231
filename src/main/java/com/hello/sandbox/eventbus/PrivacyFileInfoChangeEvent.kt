package com.hello.sandbox.eventbus

import com.hello.sandbox.ui.file.FileListAdapterData

/**
 * One list item's selection changed outside its list, in the preview.
 */
class PrivacyFileInfoChangeEvent(private val fileListAdapterData: FileListAdapterData) : KBaseEvent() {
    fun eventValue(): FileListAdapterData = fileListAdapterData
}
