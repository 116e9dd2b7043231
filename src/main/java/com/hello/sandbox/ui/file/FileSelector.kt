/*
 * A process-wide hand-off between FileSelectActivity and its caller. The selector appends chosen
 * files here, and the caller drains them with getResult, which copies the list and then clears it.
 * createFileSelectActivityIntent also stores the caller's filter files, which stay until
 * clearFilterFiles.
 */
package com.hello.sandbox.ui.file

import android.content.Context
import android.content.Intent
import com.hello.sandbox.ui.file.db.PrivacyFileInfo

object FileSelector {

    private var resultFiles = mutableListOf<PrivacyFileInfo>()

    fun setResult(files: List<PrivacyFileInfo>) {
        // Appends, so several setResult calls before one getResult are merged into one result.
        resultFiles.addAll(files)
    }

    fun getResult() : List<PrivacyFileInfo>{
        val list = resultFiles.toList()
        resultFiles.clear()
        return list
    }

    fun setResult(vararg files: PrivacyFileInfo) {
        resultFiles.addAll(files)
    }

    fun createFileSelectActivityIntent(context: Context, multipleChoice: Boolean = true, fileType: String = "type_all_file", filterFiles:ArrayList<PrivacyFileInfo>? = null): Intent {
        val intent = Intent(context, FileSelectActivity::class.java)
        intent.putExtra("type_arg_multiple_choice", multipleChoice)
        intent.putExtra("type_arg_file_types", fileType)
        this.filterFiles = filterFiles
        return intent
    }

    private var filterFiles : ArrayList<PrivacyFileInfo>? = null
    fun clearFilterFiles(){
        filterFiles = null
    }

    fun getFilterFiles() : ArrayList<PrivacyFileInfo>? = filterFiles

}
