/*
 * Goes from home's add button through SearchListActivity into the sandbox. openPicker clicks the
 * button and builds the picker from the captured intent; row gets a SearchAdapter item view by
 * package name; apk writes a small zip with classes.dex and, optionally, a native library under
 * lib/<abi>. The first test picks an app, confirms it, passes the picker's result back to HomeAct
 * and checks the grid. The second sets up an x86-only APK and a 60 MB APK with almost no free
 * space, and expects a refusal dialog for each.
 */
package com.hello.sandbox.ui.search

import android.app.Activity
import android.os.Environment
import android.view.View
import android.widget.TextView
import com.hello.miheapp.R
import com.hello.sandbox.SandBoxCore
import com.hello.sandbox.ui.home.HomeFrag
import com.hello.sandbox.ui.home.HomeTestSupport
import com.hello.sandbox.ui.home.HomeTestSupport.context
import com.hello.sandbox.ui.home.HomeTestSupport.idle
import java.io.File
import java.io.RandomAccessFile
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowStatFs

/** J6: "add" lists the device's apps by letter; a pick is checked (ABI, free space), installed and shown in the grid. */
@RunWith(RobolectricTestRunner::class)
class AddAppTest {

    private fun apk(name: String, abi: String?): File = File(context.cacheDir, name).also { file ->
        ZipOutputStream(file.outputStream()).use { zip ->
            zip.putNextEntry(ZipEntry("classes.dex"))
            // With a null abi the lib entry is left out, so the APK carries no native code.
            if (abi != null) zip.putNextEntry(ZipEntry("lib/$abi/libmain.so"))
        }
    }

    /** Opens the picker from home's add button; returns home and the picker. */
    private fun openPicker(): Pair<com.hello.sandbox.ui.home.HomeAct, SearchListActivity> {
        val home = HomeTestSupport.startHome().get()
        home.binding.svgaImg.performClick()
        val request = shadowOf(home).nextStartedActivityForResult
        // Robolectric does not launch started activities by itself, so the picker is built here
        // from the captured intent.
        val picker = Robolectric.buildActivity(SearchListActivity::class.java, request.intent).setup().get()
        idle()
        return home to picker
    }

    private fun row(picker: SearchListActivity, packageName: String): View {
        val adapter = picker.binding.listView.adapter as SearchAdapter
        val position = adapter.appList.indexOfFirst { it.packageName == packageName }
        // getView builds a new row with no view to reuse, and its ll_item is the click target; a
        // package missing from the list gives position -1.
        return adapter.getView(position, null, picker.binding.listView)!!.findViewById(R.id.ll_item)
    }

    /**
     * With the safe call, a dialog without the title view gives the text null rather than
     * throwing.
     */
    private fun popupTitle(): String =
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_popup_title)?.text.toString()

    @Test
    fun pickedAppIsInstalledAndShownInTheGrid() {
        HomeTestSupport.putDeviceApp("com.example.banana", "Banana", apk("banana.apk", null))
        HomeTestSupport.putDeviceApp("com.example.apricot", "Apricot", apk("apricot.apk", null))
        val (home, picker) = openPicker()
        val adapter = picker.binding.listView.adapter as SearchAdapter
        val letters = adapter.appList.map { it.firstLetter }
        // The list must already be sorted by first letter: Apricot comes before Banana even though
        // it was added after it.
        assertEquals(letters.sorted(), letters)
        assertTrue(adapter.appList.any { it.packageName == "com.example.apricot" })

        row(picker, "com.example.banana").performClick()
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.btn_popup_confirm).performClick()
        idle()
        assertTrue(picker.isFinishing)
        val result = shadowOf(picker)
        // The picker's result is passed to HomeAct by hand, as the answer to home's next started
        // activity if one exists, otherwise to the picker's intent.
        shadowOf(home).receiveResult(shadowOf(home).nextStartedActivity ?: picker.intent, result.resultCode, result.resultIntent)
        idle()
        assertTrue(SandBoxCore.get().isInstalled("com.example.banana", 0))
        val frag = HomeTestSupport.homeFrag(home)
        // The grid lists an entry with an empty package name first, then the newly added app.
        assertEquals(listOf("", "com.example.banana"), frag.appRecyclerViewAdapter().b.map { it.packageName })
        assertEquals(Activity.RESULT_OK, result.resultCode)
    }

    @Test
    fun a32BitOnlyAndATooLargeApkAreRefused() {
        HomeTestSupport.putDeviceApp("com.example.old", "Old", apk("old.apk", "x86"))
        val big = File(context.cacheDir, "big.apk")
        // setLength sizes the file to 60 MB without writing content.
        RandomAccessFile(big, "rw").use { it.setLength(60L * 1024 * 1024) }
        HomeTestSupport.putDeviceApp("com.example.big", "Big", big)
        // The data directory is given 100 blocks with 1 free and 1 available, far less space than
        // the 60 MB APK.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100, 1, 1)
        val (_, picker) = openPicker()

        row(picker, "com.example.old").performClick()
        assertEquals(context.getString(R.string.install_incompatibility_prompt_title), popupTitle())
        row(picker, "com.example.big").performClick()
        assertEquals(context.getString(R.string.DISK_FULL_TITLE), popupTitle())
        // Neither refusal finishes the picker.
        assertTrue(!picker.isFinishing)
    }
}
