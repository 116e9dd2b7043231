/*
 * Moves file records kept in per-type JSON config files into the privacy file database, then tells
 * observers the load is done. loadFiles first loads the database, then runs the one-off migration,
 * then posts to loadFilesObserver. loadOldJsonData reads six config files in a fixed order and
 * collects their beans. It turns each bean into a PrivacyFileInfo with a 13-digit date and, for
 * audio and video, metadata read from the file. It inserts all of them in one call.
 */
package com.hello.sandbox.ui.file.view

import android.media.MediaMetadataRetriever
import androidx.lifecycle.MutableLiveData
import util.CommonUtils
import com.google.gson.reflect.TypeToken
import com.hello.sandbox.network.gson.GsonUtils
import com.hello.sandbox.ui.file.ZFileBean
import com.hello.sandbox.ui.file.dataRoot
import com.hello.sandbox.ui.file.privacyFolder
import com.hello.sandbox.ui.file.db.PrivacyFileDbHelper
import com.hello.sandbox.ui.file.db.PrivacyFileInfo
import top.drararen.blackboxa.view.base.BaseViewModel
import java.io.File
import java.util.ArrayList

class ToolKitFragmentViewModel : BaseViewModel() {

    /**
     * Gets true after each loadFiles run; nothing here posts false.
     */
    val loadFilesObserver = MutableLiveData<Boolean>()

    /**
     * Returns null when reading or parsing throws, so a missing or broken file just adds nothing.
     */
    private fun loadFileFromJsonFile(jsonFileName: String, fileType: String): List<ZFileBean>? {
        runCatching {
            val jsonFile = File(dataRoot(), jsonFileName)
            val jsonString = CommonUtils.readFileText(jsonFile)
            val fileBeans = GsonUtils.getDataList<ZFileBean>(
                jsonString,
                object : TypeToken<List<ZFileBean>>() {}.type
            )?.map {
                // The type comes from which config file the bean was read from, not from the JSON.
                it.fileType = fileType
                it
            }
            // The file is deleted only after a successful parse, so each file migrates once; a
            // read or parse failure leaves it for the next call.
            jsonFile.delete()
            return fileBeans
        }
        return null
    }

    private suspend fun loadOldJsonData() {
        val fileList = ArrayList<ZFileBean>()
        loadFileFromJsonFile("typePhotoJsonFile.conf", "type_photo")?.let {
            fileList.addAll(it)
        }
        loadFileFromJsonFile("typeVideoJsonFile.conf", "type_video")?.let {
            fileList.addAll(it)
        }
        loadFileFromJsonFile("typeAudioJsonFile.conf", "type_audio")?.let {
            fileList.addAll(it)
        }
        loadFileFromJsonFile("typeDocumentJsonFile.conf", "type_document")?.let {
            fileList.addAll(it)
        }
        loadFileFromJsonFile("typeZipJsonFile.conf", "type_zip")?.let {
            fileList.addAll(it)
        }
        loadFileFromJsonFile("typeAppJsonFile.conf", "type_app")?.let {
            fileList.addAll(it)
        }
        // Nothing was migrated, so the metadata and insert work is skipped.
        if (fileList.isEmpty()) {
            return
        }
        val dataRootPath = privacyFolder().absolutePath
        val dataRootPathLength = dataRootPath.length

        val list = fileList.map {
            // Strip the privacy folder prefix and the 15-character suffix from the stored path
            val originFile = it.filePath.substring(dataRootPathLength, it.filePath.length - 15)
            // Pad or cut the date to 13 digits
            var dateStr = it.originDate.toString()
            // Example: "1234567890" gives diff 3 and becomes "1234567890000"; a 14-digit value
            // gives diff -1 and loses its last digit.
            val diff = 13 - dateStr.length
            if (diff < 0) {
                dateStr = dateStr.substring(0, dateStr.length + diff)
            } else {
                for (i in 0 until diff) {
                    dateStr += "0"
                }
            }
            // Keeps the stored value if the padded string is not a valid Long.
            val originDate = dateStr.toLongOrNull() ?: it.originDate
            val fileInfo = PrivacyFileInfo(
                it.fileName,
                it.filePath,
                originFile,
                it.fileType,
                originDate,
                it.originSize
            )
            // Audio gets title, artist and duration, and video gets only duration; other types
            // keep PrivacyFileInfo's defaults.
            if (fileInfo.fileType == "type_audio") {
                val mediaMetadataRetriever = MediaMetadataRetriever()
                // A file the retriever cannot open leaves those fields unset instead of stopping
                // the migration; release still runs afterwards.
                runCatching {
                    mediaMetadataRetriever.setDataSource(fileInfo.filePath)
                    fileInfo.musicTitle =
                        mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE)
                    fileInfo.musicArtist =
                        mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST)
                    val duration =
                        mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                    fileInfo.duration = duration?.toLongOrNull()
                }
                mediaMetadataRetriever.release()
            } else if (fileInfo.fileType == "type_video") {
                val mediaMetadataRetriever = MediaMetadataRetriever()
                runCatching {
                    mediaMetadataRetriever.setDataSource(fileInfo.filePath)
                    val duration =
                        mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                    fileInfo.duration = duration?.toLongOrNull()
                }
                mediaMetadataRetriever.release()
            }
            fileInfo
        }
        PrivacyFileDbHelper.insertAll(list)
    }

    fun loadFiles() {
        // The order matters: the database loads before the migration inserts, and observers hear
        // only after both finish.
        launchOnUI {
            PrivacyFileDbHelper.loadAllPrivacyFileFromDb()
            loadOldJsonData()
            loadFilesObserver.postValue(true)
        }
    }
}
