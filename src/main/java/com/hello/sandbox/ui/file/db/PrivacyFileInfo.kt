/*
 * Maps one row of the privacy_file Room table and adds display helpers that format originSize and
 * originDate. fileSuffix derives a lowercase extension from fileName using the shared helper
 * below.
 */
package com.hello.sandbox.ui.file.db

import android.text.format.Formatter
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import top.drararen.blackboxa.app.App
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The unique index means no two rows can share one file_origin_path.
 */
@Entity(
    tableName = "privacy_file",
    indices = [
        Index(value = ["file_origin_path"], unique = true)
    ]
)
data class PrivacyFileInfo(
    @ColumnInfo(name = "file_name")
    var fileName: String,

    @ColumnInfo(name = "file_path")
    var filePath: String,

    @ColumnInfo(name = "file_origin_path")
    var fileOriginPath: String,

    @ColumnInfo(name = "file_type")
    var fileType: String,
    @ColumnInfo(name = "origin_date")
    var originDate: Long,
    @ColumnInfo(name = "origin_size")
    var originSize: Long,
    @PrimaryKey(autoGenerate = true) val id: Long? = null,

    @ColumnInfo(name = "duration") var duration: Long? = null,

    @ColumnInfo(name = "music_title") var musicTitle: String? = null,

    @ColumnInfo(name = "music_artist") var musicArtist: String? = null
) {
    /**
     * Builds a row that holds only a timestamp, with blank strings and a size of zero.
     */
    constructor(date: Long) : this("", "", "", "", date, 0L)

    fun fileSize(): String = Formatter.formatFileSize(App.context, originSize)
    /**
     * The formatted text is 19 characters long, so this keeps the first 11: the date part plus the
     * space after it.
     */
    fun date(): String =
        if (dateModified().length > 11) dateModified().substring(0, 11) else ""

    fun dateModified(): String = getFormatFileDate(originDate)

    /**
     * This is computed on first read and kept, so later changes to fileName do not update it.
     */
    val fileSuffix: String by lazy {
        if (fileName.isEmpty()) {
            ""
        } else {
            getFileSuffixByFileName(fileName)
        }
    }
}

/**
 * With no dot, lastIndexOf returns -1, so the whole string comes back lowercased: "Notes.TXT"
 * gives "txt" and "README" gives "readme".
 */
fun getFileSuffixByFileName(filePath: String): String {
    return filePath.substring(filePath.lastIndexOf(".") + 1, filePath.length).lowercase(Locale.CHINA)
}

private val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
fun getFormatFileDate(time: Long): String {
    return simpleDateFormat.format(Date(time))
}
