/*
 * Lists device files of a requested category from the MediaStore and publishes them through
 * LiveData as adapter rows, with ad slots and date headers mixed in. loadFiles runs loadFilesInner
 * inside launchOnUI, drops files that match a passed-in list, and then builds the rows.
 * loadFilesInner reads the cursor newest first and fills in app labels or media metadata per file.
 * checkSdcard is separate: it sums the sizes of chosen files and posts whether they fit within the
 * value from DeviceHelper.getDataDirectorySize() plus a reserve.
 */
package com.hello.sandbox.ui.file.view

import android.annotation.SuppressLint
import android.content.Context
import android.database.Cursor
import android.media.MediaMetadataRetriever
import android.provider.MediaStore

import androidx.lifecycle.MutableLiveData

import com.hello.sandbox.ad.ADHelper
import com.hello.sandbox.ad.FeedAdViewModel
import com.hello.sandbox.ui.file.FileListAdapterData
import com.hello.sandbox.ui.file.db.PrivacyFileInfo
import com.hello.sandbox.ui.file.db.getFileSuffixByFileName
import com.hello.sandbox.util.DeviceHelper
import com.hello.sandbox.utils.Slog

import top.drararen.blackboxa.app.App

class FileSelectViewModel : FeedAdViewModel() {

    /**
     * The first value holds the adapter rows. The second is the number of file rows, not counting
     * ad or header rows.
     */
    val fileListObserver = MutableLiveData<Pair<List<FileListAdapterData>, Int>>()
    /**
     * Posts the space check result together with the same files list it was given, so the observer
     * can carry on with those files.
     */
    val checkSdcardObserver = MutableLiveData<Pair<Boolean, List<PrivacyFileInfo>>>()
    fun checkSdcard(files: List<PrivacyFileInfo>) {
        launchOnUI {
            val dataDirectorySize = DeviceHelper.getDataDirectorySize()
            // Adds up originSize over all files. An empty list gives 0.
            val importPrivacyFileSize =
                files.fold(0L) { acc, privacyFileInfo -> acc + privacyFileInfo.originSize }
            // 导入后需额外保留 50MB 空间
            val hasEnoughSpace: Boolean =
                importPrivacyFileSize + 52428800 < dataDirectorySize
            // 52428800 is 50 × 1024 × 1024. The test is strict: 100 MB of files gives 104857600 +
            // 52428800 = 157286400, so the result is true only if the directory value is larger
            // than that. An equal value gives false.
            checkSdcardObserver.postValue(Pair(hasEnoughSpace, files))
        }
    }

    /**
     * Image, audio and video come straight from the MediaStore type. Anything else falls back to
     * suffix lists, checked in the order document, zip, app, so a suffix found in more than one
     * list takes the first. A null result makes loadFilesInner skip the row.
     */
    private fun getFileTypeByMediaType(mediaType: Int, fileName: String): String? {
        val type: String? = when (mediaType) {
            MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE -> "type_photo"
            MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO -> "type_audio"
            MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO -> "type_video"
            else -> {
                // 其他 mediaType，根据文件名后缀判断
                val suffix = getFileSuffixByFileName(fileName)
                when {
                    getFileTypes("type_document").contains(suffix) -> "type_document"
                    getFileTypes("type_zip").contains(suffix) -> "type_zip"
                    getFileTypes("type_app").contains(suffix) -> "type_app"
                    else -> null
                }
            }
        }
        return type
    }

    /**
     * Joins one LIKE clause per suffix with OR, with no OR after the last. For suffixes "pdf" and
     * "txt" this gives "_data LIKE '%.pdf' OR _data LIKE '%.txt' ".
     */
    private fun getQuerySelectionByFileType(type: String): String {
        val types = getFileTypes(type)
        var res = StringBuilder()
        types.forEach {
            val op =
                if (it == types.last()) "_data LIKE '%.$it' " else "_data LIKE '%.$it' OR "
            res = res.append(op)
        }
        return res.toString()
    }

    /**
     * Two files count as the same when both originDate and fileOriginPath match. A null or empty
     * list filters nothing.
     */
    private fun isFilterFiles(list: ArrayList<PrivacyFileInfo>?, info: PrivacyFileInfo): Boolean {
        if (list == null || list.isEmpty()) return false
        list.forEach {
            if (it.originDate == info.originDate && it.fileOriginPath == info.fileOriginPath) return true
        }
        return false
    }

    /**
     * Silences the lint warning that getColumnIndex may return -1. Every column read below is in
     * the projection of the query.
     */
    @SuppressLint("Range")
    private fun loadFilesInner(context: Context, fileType: String): List<PrivacyFileInfo> {
        val infoList = mutableListOf<PrivacyFileInfo>()
        var cursor: Cursor? = null
        try {
            // MediaStore numbers image as 1, audio as 2 and video as 3, so those categories are
            // selected by type. Others are selected by path suffix. "type_all_file" or an unknown
            // type gets a null selection, which returns all rows and leaves the filtering to
            // getFileTypeByMediaType. Rows are sorted ascending by DATE_MODIFIED.
            cursor = context.contentResolver?.query(
                MediaStore.Files.getContentUri("external"),
                arrayOf(
                    MediaStore.Files.FileColumns.DATA,
                    MediaStore.Files.FileColumns.TITLE,
                    MediaStore.Files.FileColumns.SIZE,
                    MediaStore.Files.FileColumns.DATE_MODIFIED,
                    MediaStore.Files.FileColumns.MEDIA_TYPE
                ), when (fileType) {
                    "type_photo" -> "${MediaStore.Files.FileColumns.MEDIA_TYPE} = 1"
                    "type_video" -> "${MediaStore.Files.FileColumns.MEDIA_TYPE} = 3"
                    "type_audio" -> "${MediaStore.Files.FileColumns.MEDIA_TYPE} = 2"
                    "type_app" -> getQuerySelectionByFileType("type_app")
                    "type_document" -> getQuerySelectionByFileType(
                        "type_document")
                    "type_zip" -> getQuerySelectionByFileType("type_zip")
                    else -> null
                }, null, MediaStore.Files.FileColumns.DATE_MODIFIED
            )
            // Starts at the last row and steps backward, so with the ascending sort the list comes
            // out newest first. A null or empty cursor adds nothing.
            if (cursor?.moveToLast() == true) {
                while (true) {
                    val fileSize =
                        cursor.getLong(cursor.getColumnIndex(MediaStore.Files.FileColumns.SIZE))
                    if (fileSize > 0) { // 文件大小大于0
                        val cMediaType =
                            cursor.getInt(cursor.getColumnIndex(MediaStore.Files.FileColumns.MEDIA_TYPE))
                        val cFileOriginPath =
                            cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA))
                        // Takes everything after the last "/", so
                        // "/storage/emulated/0/DCIM/a.jpg" becomes "a.jpg". With no slash,
                        // lastIndexOf gives -1 and the whole path is kept.
                        val cFileName =
                            cFileOriginPath.substring(
                                cFileOriginPath.lastIndexOf(
                                    "/"
                                ) + 1, cFileOriginPath.length
                            )
                        // A null type means the file fits no category, so it is dropped even for
                        // "type_all_file".
                        val cFileType = getFileTypeByMediaType(cMediaType, cFileName)
                        if (cFileType != null) {
                            // For "type_all_file" every categorised file passes. Otherwise the
                            // row's own type must equal the request, which drops, for example, a
                            // suffix-matched row whose media type maps to a different category.
                            if (cFileType == fileType || fileType == "type_all_file") {
                                val cFileModifyDate =
                                    cursor.getLong(cursor.getColumnIndex(MediaStore.Files.FileColumns.DATE_MODIFIED))
                                // DATE_MODIFIED is in seconds, so it is multiplied by 1000: 1234
                                // becomes 1234000 milliseconds.
                                val info = PrivacyFileInfo(
                                    cFileName,
                                    cFileOriginPath,
                                    cFileOriginPath,
                                    cFileType,
                                    cFileModifyDate * 1000,
                                    fileSize
                                )
                                infoList.add(info)
                                when (info.fileType) {
                                    "type_app" -> {
                                        // Reads the package from the archive. sourceDir and
                                        // publicSourceDir are pointed at the file so that
                                        // loadLabel can find the label there. If parsing yields
                                        // null, fileName keeps the name taken from the path.
                                        App.getContext().packageManager.apply {
                                            this.getPackageArchiveInfo(
                                                info.filePath, 0
                                            )?.apply {
                                                applicationInfo?.let { appInfo ->
                                                    appInfo.publicSourceDir = info.filePath
                                                    appInfo.sourceDir = info.filePath
                                                    info.fileName =
                                                        appInfo.loadLabel(App.getContext().packageManager).toString()
                                                }
                                            }
                                        }
                                    }
                                    "type_video" -> {
                                        // runCatching swallows a failed setDataSource or extract,
                                        // so one bad file does not stop the scan. On failure,
                                        // duration is not set by this block.
                                        val retriever = MediaMetadataRetriever()
                                        kotlin.runCatching {
                                            // 设置视频数据源，参数可以是文件路径或 URI
                                            retriever.setDataSource(info.filePath)
                                            // 获取视频时长，单位为毫秒
                                            info.duration =
                                                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                                                    ?.toLongOrNull()
                                        }
                                        // Sits outside runCatching, so the retriever is released
                                        // after both success and failure.
                                        retriever.release()
                                    }
                                    "type_audio" -> {
                                        val retriever = MediaMetadataRetriever()
                                        // Title and artist may be null when the file has no such
                                        // tag.
                                        kotlin.runCatching {
                                            retriever.setDataSource(info.filePath)
                                            info.musicTitle =
                                                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE)
                                            info.musicArtist =
                                                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST)
                                            // 获取音频时长，单位为毫秒
                                            info.duration =
                                                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                                                    ?.toLongOrNull()
                                        }
                                        retriever.release()
                                    }
                                }
                            }
                        }
                    }
                    // moveToPrevious returns false once the first row is passed, which ends the
                    // loop.
                    if (cursor.moveToPrevious() == false) {
                        break
                    }
                }
            }
        } catch (e: java.lang.Exception) {
            // Any exception stops the scan, and the rows gathered before it are still returned.
            Slog.e("FileSelectActivityViewModel", "根据特定条件 获取文件 ERROR ...")
            e.printStackTrace()
        } finally {
            // Closes the cursor on both the normal and the exception paths.
            cursor?.close()
        }
        return infoList
    }

    fun loadFiles(
        context: Context, fileType: String, filterFiles: ArrayList<PrivacyFileInfo>?
    ) {
        launchOnUI {
            val filesInner: List<PrivacyFileInfo> = loadFilesInner(context, fileType = fileType)
            // No files yields an empty list and a count of 0, with no ad or header rows.
            if (filesInner.isEmpty()) fileListObserver.postValue(
                Pair(
                    emptyList(), 0
                )
            ) else {
                val adEnable = ADHelper.adEnabled(
                    ADHelper.AD_ID_FEED, "ad_slot_tag_feed"
                )
                // Photo and video use the grid ad gap; other types use the list gap.
                val adGap =
                    if (fileType == "type_photo" || fileType == "type_video") ADHelper.feedGridAdGap() else ADHelper.feedAdGap() // 广告间隔
                // Counts only the files kept after filtering. It decides where ads go and is
                // stored in each file row as its position.
                var index = 0
                val files = arrayListOf<FileListAdapterData>()
                var lastFileData: PrivacyFileInfo? = null
                filesInner.forEachIndexed { i, privacyFileInfo ->
                    if (!isFilterFiles(filterFiles, privacyFileInfo)) {
                        // An ad row goes before kept files 0, adGap, 2 × adGap and so on. With a
                        // gap of 5, ads come before files 0, 5 and 10.
                        if (adEnable && index % adGap == 0) files.add(
                            FileListAdapterData(
                                "type_ad"
                            )
                        ) // 插入广告
                        // 图片或者视频不显示 时间的分割头。
                        if (!(fileType == "type_photo" || fileType == "type_video")) {
                            // A header is added at the first file and wherever date() changes from
                            // the previous kept file. Because the list is newest first, each run
                            // of same-date files gets one header.
                            if (lastFileData == null || lastFileData!!.date() != privacyFileInfo.date()
                            ) files.add(
                                FileListAdapterData(
                                    "type_pinned", privacyFileInfo.date()
                                )
                            )
                        }
                        files.add(
                            FileListAdapterData(
                                "type_privacy_file", privacyFileInfo, index
                            )
                        )
                        // Updated only for kept files, so a filtered-out file does not break the
                        // date grouping.
                        lastFileData = privacyFileInfo
                        index += 1
                    }
                }
                // The count is of the shown files, without those filtered out above.
                fileListObserver.postValue(Pair(files, index))
            }
        }
    }
}
