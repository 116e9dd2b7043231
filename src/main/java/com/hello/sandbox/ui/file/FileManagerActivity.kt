package com.hello.sandbox.ui.file

import android.content.Context
import android.content.Intent
import com.hello.sandbox.autotracker.SensorsAnalyticsSdkHelper
import org.json.JSONObject

private const val ARG_VIEW_FILE_TYPE = "arg_view_file_type"
private const val ARG_VIEW_TITLE = "arg_view_title"

/**
 * Opens the file manager with the given title and file type, then records an analytics event
 * tagged with that file type.
 */
fun startFileManager(context: Context,title:String, fileType: String = "type_all_file") {
    context.startActivity(Intent(context, FileManagerActivity::class.java).apply {
        putExtra(ARG_VIEW_FILE_TYPE, fileType)
        putExtra(ARG_VIEW_TITLE, title)
    })
    SensorsAnalyticsSdkHelper.instance.trackMC("e_select_file_hide", JSONObject().put("file_type", fileType))
}
