/*
 * Checks that opening the tool kit migrates a legacy json list of hidden photos into the index,
 * deletes the list, and shows per-type and total counts that match the index. A hidden document
 * and a legacy photo are seeded before the home screen starts. A later PrivacyFileChangeEvent must
 * refresh the photo count without migrating the legacy entry a second time.
 */
package com.hello.sandbox.ui.file

import android.widget.TextView
import com.hello.miheapp.R
import com.hello.sandbox.eventbus.PrivacyFileChangeEvent
import com.hello.sandbox.ui.file.db.PrivacyFileDbHelper
import com.hello.sandbox.ui.home.HomeTestSupport
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ToolKitCountsTest {

    @Test
    fun toolKitCountsTheIndexAfterMigratingTheLegacyListOnce() {
        hideFile("notes.txt", "type_document")
        // a photo hidden by an older version, known only to its json list
        val origin = "/storage/emulated/0/DCIM/${System.nanoTime()}.jpg"
        // The stored file sits where the private folder's naming puts it, folder path plus origin
        // plus suffix, and the json gives only this file_path, so the migration must recover the
        // origin from it.
        val stored = File(privacyFolder().absolutePath + origin + PRIVACY_SUFFIX).apply { parentFile!!.mkdirs(); writeText("jpg") }
        val legacyList = File(dataRoot(), "typePhotoJsonFile.conf")
        // original_date is in seconds; the migrated entry must hold 1650000000 as 1650000000000
        // milliseconds.
        legacyList.writeText("""[{"file_name":"old.jpg","file_path":"${stored.absolutePath}","original_date":1650000000,"origin_size":3}]""")

        // the tool kit is the home screen's second tab
        val host = HomeTestSupport.startHome().get()
        host.binding.rlToolKit.performClick()
        // Counts are filled in after loading, so the test waits until the photo count has text.
        waitFor { host.findViewById<TextView>(R.id.tv_photo_count)?.text?.isNotEmpty() == true }
        val photoCount = host.requireViewById<TextView>(R.id.tv_photo_count)

        // single fails if the origin has no migrated entry or has more than one.
        val migrated = PrivacyFileDbHelper.photoPrivacyFiles.single { it.fileOriginPath == origin }
        assertEquals(1650000000000, migrated.originDate)
        assertFalse(legacyList.exists())
        assertEquals(host.getString(R.string.file_manager_count, PrivacyFileDbHelper.photoPrivacyFiles.size), photoCount.text)
        assertEquals(host.getString(R.string.file_manager_count, PrivacyFileDbHelper.documentPrivacyFiles.size),
            host.requireViewById<TextView>(R.id.tv_txt_count).text)
        assertEquals(host.getString(R.string.file_manager_count, PrivacyFileDbHelper.allPrivacyFile.size),
            host.requireViewById<TextView>(R.id.tv_all_file_count).text)

        // a change reloads; the legacy entry is not read twice
        val photos = PrivacyFileDbHelper.photoPrivacyFiles.size
        hideFile("b.jpg", "type_photo")
        // hideFile writes only to the database, so the event is what asks the tool kit to reload.
        EventBus.getDefault().post(PrivacyFileChangeEvent())
        waitFor { photoCount.text == host.getString(R.string.file_manager_count, photos + 1) }
        // Still one entry, because the legacy list was deleted and cannot be migrated again.
        assertEquals(1, PrivacyFileDbHelper.photoPrivacyFiles.count { it.fileOriginPath == origin })
    }
}
