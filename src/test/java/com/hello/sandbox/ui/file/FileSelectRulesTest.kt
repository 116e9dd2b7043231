/*
 * Covers two picker rules. Without all-files access the picker shows a permission message whose
 * button opens the system setting, and a resume after the grant loads the device files. Files
 * passed in as filterFiles stay out of the list, and a disk without free space keeps the picker
 * open with a no-space popup. Pickers are built from FileSelector's intent for documents, and
 * deviceFiles fakes the media index, the access and the free space.
 */
package com.hello.sandbox.ui.file

import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.hello.miheapp.R
import com.hello.sandbox.ui.file.db.PrivacyFileInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FileSelectRulesTest {

    /**
     * Builds and sets up a document picker, optionally given files that are already hidden.
     */
    private fun picker(filterFiles: ArrayList<PrivacyFileInfo>? = null) = Robolectric.buildActivity(
        FileSelectActivity::class.java,
        FileSelector.createFileSelectActivityIntent(ApplicationProvider.getApplicationContext(), true, "type_document", filterFiles)
    ).setup()

    private val FileSelectActivity.adapter
        get() = requireViewById<RecyclerView>(R.id.recycler_view).adapter as FileListAdapter

    @Test
    fun withoutAllFilesAccessThePickerOpensTheSettingAndLoadsOnReturn() {
        val file = deviceFiles("c.txt", access = false).single()
        val controller = picker()
        val picker = controller.get()
        // With access denied, the empty-state text must be the permission message instead of a
        // file list.
        assertEquals(picker.getString(R.string.need_file_manager_permission), picker.requireViewById<TextView>(R.id.tv_no_data_desc).text)
        picker.requireViewById<View>(R.id.btn_import_file).performClick()
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, shadowOf(picker).nextStartedActivity.action)

        allFilesAccess(true)
        // Coming back from the setting is played as a pause and a resume after the grant; the file
        // is then awaited in the list.
        controller.pause().resume()
        waitFor { picker.adapter.data.any { it.dataType == "type_privacy_file" && it.privacyFileData.filePath == file.path } }
    }

    @Test
    fun hiddenFilesStayOutOfTheCountAndAFullDiskKeepsThePickerOpen() {
        val (shown, hidden) = deviceFiles("d.txt", "e.txt", freeBlocks = 1)
        // The entry mirrors the device file, with the same path as stored and origin, and its date
        // cut to whole seconds, for example 1650000000123 becomes 1650000000000, the precision
        // that MediaIndex reports.
        val alreadyHidden = PrivacyFileInfo(hidden.name, hidden.path, hidden.path, "type_document", hidden.lastModified() / 1000 * 1000, hidden.length())
        val picker = picker(arrayListOf(alreadyHidden)).get()
        waitFor { picker.adapter.itemCount > 0 }
        // Only d.txt may remain, because e.txt matches the filter entry.
        assertEquals(listOf(shown.path), picker.adapter.data.filter { it.dataType == "type_privacy_file" }.map { it.privacyFileData.filePath })

        picker.requireViewById<View>(R.id.tv_right_txt).performClick()
        // After tv_right_txt the title must count one, the single file that is not filtered out.
        assertEquals(picker.getString(R.string.file_manager_select_count, 1), picker.requireViewById<TextView>(R.id.tv_center_txt).text)
        picker.requireViewById<View>(R.id.tv_menu_1).performClick()
        // With freeBlocks = 1 out of 100_000 for the data directory, the import must show the
        // no-space popup and leave the picker running.
        waitFor { popupView(picker.getString(R.string.file_manager_select_store_no_space)) != null }
        assertFalse(picker.isFinishing)
    }
}
