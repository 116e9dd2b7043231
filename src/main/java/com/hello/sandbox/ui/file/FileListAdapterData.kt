package com.hello.sandbox.ui.file

import com.bytedance.sdk.openadsdk.TTFeedAd
import com.flyjingfish.openimagelib.beans.OpenImageUrl
import com.flyjingfish.openimagelib.enums.MediaType
import com.hello.sandbox.ui.file.FileListAdapterDataType.Companion.TYPE_PRIVACY_FILE
import com.hello.sandbox.ui.file.db.PrivacyFileInfo

/**
 * List item whose meaning depends on dataType: data holds a pinned label string, a PrivacyFileInfo
 * or a TTFeedAd, read through the matching typed accessor. It also serves as an OpenImageUrl,
 * giving the file path for image, video and cover.
 */
class FileListAdapterData(
    @param:FileListAdapterDataType val dataType: String,
    var data: Any? = null,
    val itemRealIndex: Int = -1,
    var isHideAdView: Boolean = false
) :
    OpenImageUrl {
    var isSelect = false

    override fun getImageUrl(): String {
        return privacyFileData.filePath
    }

    override fun getVideoUrl(): String {
        return privacyFileData.filePath
    }

    override fun getCoverImageUrl(): String? {
        return privacyFileData.filePath
    }

    override fun getType(): MediaType {

        // dataType is checked before privacyFileData is read, since that cast throws when data is
        // a string or an ad.
        return if (dataType == TYPE_PRIVACY_FILE) {
            if (privacyFileData.fileType == "type_photo") {
                MediaType.IMAGE
            } else if (privacyFileData.fileType == "type_video") {
                MediaType.VIDEO
            } else {
                MediaType.NONE
            }
        } else {
            MediaType.NONE
        }
    }

    val pinnedData: String
        get() = data as String

    val privacyFileData: PrivacyFileInfo
        get() = data as PrivacyFileInfo

    /**
     * Shares the data field, so storing an ad replaces whatever data held.
     */
    var adView: TTFeedAd?
        get() = data as TTFeedAd?
        set(ttFeedAd) {
            data = ttFeedAd
        }
}
