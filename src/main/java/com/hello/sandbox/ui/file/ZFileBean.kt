/*
 * Describes one listed file for Gson with snake_case keys; the transient index, selection and type
 * fields are left out of serialization.
 */
package com.hello.sandbox.ui.file

import com.google.gson.annotations.SerializedName
import com.hello.sandbox.ui.file.db.getFileSuffixByFileName
import kotlin.jvm.Transient

/**
 * Defaults read earlier arguments: a dateTime longer than 11 characters gives date its first 11
 * characters, otherwise date is empty; fileSuffix is derived only from a non-empty fileName.
 */
data class ZFileBean(
    @SerializedName("file_name")
    var fileName: String = "",

    @SerializedName("file_path")
    var filePath: String = "",

    @SerializedName("date_time")
    var dateTime: String = "",

    @SerializedName("original_date")
    var originDate: Long = 0,

    @SerializedName("size")
    var size: String = "",

    @SerializedName("origin_size")
    var originSize: Long = 0,

    @SerializedName("date")
    var date: String = if (dateTime.length <= 11) "" else dateTime.substring(0, 11),

    var fileSuffix: String = if (fileName.isEmpty()) "" else getFileSuffixByFileName(fileName),

    @Transient var itemIndex: Int = 0,
    @Transient var isSelect: Boolean = false,

    @Transient var fileType: String = ""
)
