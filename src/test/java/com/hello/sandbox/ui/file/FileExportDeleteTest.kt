/*
 * Drives the file manager's edit mode to export one hidden document back to its origin and to
 * delete another, checking the disk and the index after each action. Both files come from hideFile
 * and the manager is started on documents. Each action goes through actOn. waitFor polls between
 * steps because the index changes are seen only after background database work ends.
 */
package com.hello.sandbox.ui.file

import android.view.View
import com.hello.miheapp.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class FileExportDeleteTest {

    // Long press enters edit mode, the row's box selects it, the menu item asks and is confirmed.
    private fun FileManagerActivity.actOn(info: com.hello.sandbox.ui.file.db.PrivacyFileInfo, menuItem: Int) {
        rowOf(info).performLongClick()
        rowOf(info).requireViewById<View>(R.id.frame_layout).performClick()
        requireViewById<View>(menuItem).performClick()
        // The `!!` makes the test fail at once if no shown view carries the confirm text in the
        // latest dialog.
        popupView(getString(R.string.popup_confirm))!!.performClick()
    }

    @Test
    fun exportPutsOneBackAndDeleteRemovesOne() {
        val kept = hideFile("kept.txt", "type_document", "kept text")
        val dropped = hideFile("dropped.txt", "type_document")
        val manager = startManager("type_document")

        // tv_menu_1 acts as export here: afterwards the origin path must hold the hidden text
        // again, the stored copy must be gone, and the origin must leave the document index.
        manager.actOn(kept, R.id.tv_menu_1)
        waitFor { File(kept.fileOriginPath).exists() }
        assertEquals("kept text", File(kept.fileOriginPath).readText())
        assertFalse(File(kept.filePath).exists())
        waitFor { kept.fileOriginPath !in indexedOrigins("type_document") }

        // tv_menu_2 acts as delete: neither the stored copy nor the origin may remain, and the
        // adapter must no longer hold a file row for that origin.
        manager.actOn(dropped, R.id.tv_menu_2)
        waitFor { dropped.fileOriginPath !in indexedOrigins("type_document") }
        assertFalse(File(dropped.filePath).exists())
        assertFalse(File(dropped.fileOriginPath).exists())
        assertFalse(manager.adapter.data.any { it.dataType == "type_privacy_file" && it.privacyFileData.fileOriginPath == dropped.fileOriginPath })
    }
}
