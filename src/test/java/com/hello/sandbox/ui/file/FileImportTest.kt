/*
 * Walks an import from end to end. The manager's right-hand title action starts the picker for a
 * result, and the picker is built from that same captured intent. Two device files are ticked and
 * imported, and the picker's RESULT_OK is then handed back to the manager. Afterwards each picked
 * file must be gone from the device, stored in the private folder as its absolute path plus
 * PRIVACY_SUFFIX, indexed by its origin, and shown as a row.
 */
package com.hello.sandbox.ui.file

import android.app.Activity
import android.view.View
import com.hello.miheapp.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class FileImportTest {

    @Test
    fun twoPickedFilesMoveIntoThePrivateFolderAndTheIndex() {
        val picked = deviceFiles("a.txt", "b.pdf")
        val folder = picked[0].parentFile!!
        val manager = startManager("type_document")
        manager.requireViewById<View>(R.id.tv_right_txt).performClick()
        // Robolectric does not launch the picker itself, so the started intent is captured here
        // and replayed into a built activity, keeping its extras as the manager set them.
        val request = shadowOf(manager).nextStartedActivityForResult
        val picker = Robolectric.buildActivity(FileSelectActivity::class.java, request.intent).setup().get()
        val list = picker.requireViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler_view)
        waitFor { list.adapter!!.itemCount > 0 }
        val adapter = list.adapter as FileListAdapter
        // each file's box, then import
        picked.forEach { file ->
            val position = adapter.data.indexOfFirst { it.dataType == "type_privacy_file" && it.privacyFileData.filePath == file.absolutePath }
            // Each picked file must appear in the picker under its own name; its row's
            // frame_layout box is then clicked to tick it.
            assertEquals(file.name, adapter.data[position].privacyFileData.fileName)
            list.findViewHolderForAdapterPosition(position)!!.itemView.requireViewById<View>(R.id.frame_layout).performClick()
        }
        picker.requireViewById<View>(R.id.tv_menu_1).performClick()
        waitFor { picker.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)

        // The two activities are built separately, so the manager sees the picker's result only
        // through this call; the moves are awaited after it.
        shadowOf(manager).receiveResult(request.intent, Activity.RESULT_OK, null)
        waitFor { picked.all { it.absolutePath in indexedOrigins("type_document") } }
        picked.forEach {
            assertFalse(it.exists())
            // The stored name is the private folder path joined directly to the full origin path
            // and the suffix, for example folder + /…/Download/<nanos>/a.txt + suffix; its text is
            // the file name that deviceFiles wrote.
            assertEquals(it.name, File(privacyFolder().absolutePath + it.absolutePath + PRIVACY_SUFFIX).readText())
        }
        // Matching on the unique Download folder keeps rows for files that other tests hid out of
        // the count of two.
        assertTrue(manager.adapter.data.count { it.dataType == "type_privacy_file" && it.privacyFileData.fileOriginPath.startsWith(folder.absolutePath) } == 2)
    }
}
