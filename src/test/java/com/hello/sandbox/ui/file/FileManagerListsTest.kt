/*
 * Checks what the file manager lists for two types. Documents are opened from the home screen's
 * tool kit and show a dated list whose file rows carry the file names. Photos are opened directly
 * and show only grid cells. Each list must match, in the same order, the origins that the index
 * returns for its type.
 */
package com.hello.sandbox.ui.file

import android.view.View
import android.widget.TextView
import com.hello.miheapp.R
import com.hello.sandbox.ui.home.HomeTestSupport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FileManagerListsTest {

    @Test
    fun managerListsTheHiddenFilesOfItsType() {
        val document = hideFile("report.txt", "type_document")
        val photo = hideFile("beach.jpg", "type_photo")

        // the tool kit's documents tile opens the manager on documents: a dated list, names in the rows
        val home = HomeTestSupport.startHome().get()
        home.binding.rlToolKit.performClick()
        // Polled because the documents tile may not have a listener yet when the tool kit tab has
        // just been clicked.
        waitFor { home.findViewById<View>(R.id.ll_txt)?.hasOnClickListeners() == true }
        home.requireViewById<View>(R.id.ll_txt).performClick()
        val documents = Robolectric.buildActivity(FileManagerActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        val row = documents.rowOf(document)
        assertEquals("report.txt", row.requireViewById<TextView>(R.id.subtitle_text).text)
        val firstFile = documents.adapter.data.indexOfFirst { it.dataType == "type_privacy_file" }
        // The item just before the first file row must have view type 1, the date header of the
        // dated list.
        assertEquals(1, documents.adapter.getItemViewType(firstFile - 1))
        val shown = documents.adapter.data.filter { it.dataType == "type_privacy_file" }.map { it.privacyFileData.fileOriginPath }
        // Equality of lists also checks order, so the adapter must keep the index's order for file
        // rows.
        assertEquals(indexedOrigins("type_document"), shown)

        // photos: grid cells only, no date headers
        val photos = startManager("type_photo")
        photos.rowOf(photo)
        // Ad items are left out of the comparison; every other item must have view type 2, so no
        // date headers appear.
        val cells = photos.adapter.data.filter { it.dataType != "type_ad" }
        assertTrue(photos.adapter.data.indices.all { photos.adapter.getItemViewType(it) == 2 || photos.adapter.data[it].dataType == "type_ad" })
        assertEquals(indexedOrigins("type_photo"), cells.map { it.privacyFileData.fileOriginPath })
    }
}
