/*
 * String constants for FileListAdapterData.dataType, with a source-only marker annotation for the
 * constructor parameter.
 */
package com.hello.sandbox.ui.file

@Retention(AnnotationRetention.SOURCE)
annotation class FileListAdapterDataType {
    companion object {
        const val TYPE_PRIVACY_FILE = "type_privacy_file"
        const val TYPE_PINNED = "type_pinned"
        const val TYPE_AD = "type_ad"
    }
}
