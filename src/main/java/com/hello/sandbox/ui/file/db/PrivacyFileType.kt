/*
 * Declares string keys for the privacy file categories, including an all-files key. The annotation
 * has source-only retention, so it is discarded at compile time.
 */
package com.hello.sandbox.ui.file.db

@Retention(AnnotationRetention.SOURCE)
annotation class PrivacyFileType {

    companion object {
        const val TYPE_ALL = "type_all_file"
        const val TYPE_AUDIO = "type_audio"
        const val TYPE_PHOTO = "type_photo"
        const val TYPE_VIDEO = "type_video"
        const val TYPE_ZIP = "type_zip"
        const val TYPE_APP = "type_app"
        const val TYPE_DOCUMENT = "type_document"
    }
}
