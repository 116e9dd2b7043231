package com.hello.sandbox.ui.file.view

/**
 * Lower-case suffixes of each suffix-typed file kind, as FileListHolder picks its icons by them.
 * Other kinds are found by MediaStore's media type and give an empty list.
 */
fun getFileTypes(type: String): List<String> {
    return when (type) {
        "type_document" -> listOf("pdf", "doc", "docx", "xls", "xlsx", "ppt", "pptx", "txt", "xml", "json")
        "type_zip" -> listOf("zip")
        "type_app" -> listOf("apk")
        else -> emptyList()
    }
}
