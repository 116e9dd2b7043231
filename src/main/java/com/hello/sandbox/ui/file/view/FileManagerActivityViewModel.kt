package com.hello.sandbox.ui.file.view

import android.media.MediaScannerConnection
import androidx.lifecycle.MutableLiveData
import com.hello.sandbox.ad.ADHelper
import com.hello.sandbox.ad.FeedAdViewModel
import com.hello.sandbox.ui.file.FileListAdapterData
import com.hello.sandbox.ui.file.PRIVACY_SUFFIX
import com.hello.sandbox.ui.file.db.PrivacyFileDbHelper
import com.hello.sandbox.ui.file.db.PrivacyFileInfo
import com.hello.sandbox.ui.file.privacyFolder
import kotlinx.coroutines.runBlocking
import top.drararen.blackboxa.app.App
import java.io.File

/**
 * Lists the private files of one type, and imports, exports and deletes them. Each file moves
 * between its origin path and privacyFolder() + origin path + PRIVACY_SUFFIX, the scheme
 * ToolKitFragmentViewModel reads back from the legacy lists.
 */
class FileManagerActivityViewModel : FeedAdViewModel() {

    val fileListObserver = MutableLiveData<Pair<List<FileListAdapterData>, Int>>()
    val exportInOneFileObserver = MutableLiveData<Int>()
    val exportInFileDoneObserver = MutableLiveData<Boolean>()
    val deleteOneFileObserver = MutableLiveData<Int>()
    val deleteFileDoneObserver = MutableLiveData<Pair<List<FileListAdapterData>, Int>>()
    val exportOutOneFileObserver = MutableLiveData<Int>()
    val exportOutFileDoneObserver = MutableLiveData<Boolean>()

    fun getFileCount(fileType: String): Int = runBlocking {
        PrivacyFileDbHelper.loadAllPrivacyFileFromDb()
        PrivacyFileDbHelper.getFileInfoByType(fileType).size
    }

    // The type the screen lists, for the list shown again after an export.
    private var listFileType = "type_all_file"

    fun loadFiles(fileType: String) {
        listFileType = fileType
        launchOnUI {
            fileListObserver.postValue(buildFileList(fileType))
        }
    }

    /**
     * Rows as FileSelectViewModel builds them: an ad every feed gap, date headers except for
     * photos and videos. The second value counts the files shown.
     */
    private suspend fun buildFileList(fileType: String): Pair<List<FileListAdapterData>, Int> {
        PrivacyFileDbHelper.loadAllPrivacyFileFromDb()
        val privacyFiles = PrivacyFileDbHelper.getFileInfoByType(fileType).toList()
        if (privacyFiles.isEmpty()) {
            return Pair(emptyList(), 0)
        }
        val isMedia = fileType == "type_photo" || fileType == "type_video"
        val adEnable = ADHelper.adEnabled(ADHelper.AD_ID_FEED, "ad_slot_tag_feed")
        val adGap = if (isMedia) ADHelper.feedGridAdGap() else ADHelper.feedAdGap()
        val files = arrayListOf<FileListAdapterData>()
        var lastFileData: PrivacyFileInfo? = null
        privacyFiles.forEachIndexed { index, privacyFileInfo ->
            if (adEnable && index % adGap == 0) {
                files.add(FileListAdapterData("type_ad"))
            }
            if (!isMedia && (lastFileData == null || lastFileData!!.date() != privacyFileInfo.date())) {
                files.add(FileListAdapterData("type_pinned", privacyFileInfo.date()))
            }
            files.add(FileListAdapterData("type_privacy_file", privacyFileInfo, index))
            lastFileData = privacyFileInfo
        }
        return Pair(files, privacyFiles.size)
    }

    /**
     * Import: each picked file moves into the private folder and is indexed at once, so every
     * progress step finds it in the index.
     */
    fun exportInFile(files: List<PrivacyFileInfo>) {
        launchOnUI {
            files.forEachIndexed { index, privacyFileInfo ->
                val privacyFile = File(privacyFolder().absolutePath + privacyFileInfo.fileOriginPath + PRIVACY_SUFFIX)
                if (moveFile(File(privacyFileInfo.fileOriginPath), privacyFile)) {
                    privacyFileInfo.filePath = privacyFile.absolutePath
                    PrivacyFileDbHelper.insertAll(listOf(privacyFileInfo))
                }
                exportInOneFileObserver.postValue(index + 1)
            }
            scanOriginFiles(files)
            exportInFileDoneObserver.postValue(true)
        }
    }

    /**
     * Export: each selected file moves back to its origin path and leaves the index.
     */
    fun exportOutFile(files: List<PrivacyFileInfo>) {
        launchOnUI {
            val exportedFiles = ArrayList<PrivacyFileInfo>()
            files.forEachIndexed { index, privacyFileInfo ->
                if (moveFile(File(privacyFileInfo.filePath), File(privacyFileInfo.fileOriginPath))) {
                    exportedFiles.add(privacyFileInfo)
                }
                exportOutOneFileObserver.postValue(index + 1)
            }
            PrivacyFileDbHelper.delete(exportedFiles)
            scanOriginFiles(exportedFiles)
            // As after a delete: the smaller list (or the empty view) and the tool-kit counts.
            deleteFileDoneObserver.postValue(buildFileList(listFileType))
            exportOutFileDoneObserver.postValue(true)
        }
    }

    fun deleteFile(fileType: String, files: List<PrivacyFileInfo>) {
        launchOnUI {
            files.forEachIndexed { index, privacyFileInfo ->
                File(privacyFileInfo.filePath).delete()
                deleteOneFileObserver.postValue(index + 1)
            }
            PrivacyFileDbHelper.delete(files)
            deleteFileDoneObserver.postValue(buildFileList(fileType))
        }
    }

    private fun moveFile(from: File, to: File): Boolean {
        if (!from.exists()) {
            return false
        }
        to.parentFile?.mkdirs()
        if (from.renameTo(to)) {
            return true
        }
        // Another file system: copy, then remove the source.
        return runCatching {
            from.copyTo(to, true)
            from.delete()
        }.getOrDefault(false)
    }

    // The gallery and other apps see the origin paths appear and disappear.
    private fun scanOriginFiles(files: List<PrivacyFileInfo>) {
        if (files.isEmpty()) {
            return
        }
        MediaScannerConnection.scanFile(
            App.getAppContext(), files.map { it.fileOriginPath }.toTypedArray(), null, null
        )
    }
}
