/*
 * Starts home with one sandbox app and checks the long-press menu and uninstall. The cell callback
 * is invoked directly at position 0, the add cell, and at position 1, the app; only the second may
 * open a popup window. The menu resource is inflated separately to check its three items in order.
 * unInstallApk's confirm dialog is then accepted, and the app must be gone from the sandbox and
 * the grid.
 */
package com.hello.sandbox.ui.home

import android.view.MenuItem
import android.widget.TextView
import androidx.appcompat.widget.PopupMenu
import com.hello.miheapp.R
import com.hello.sandbox.SandBoxCore
import com.hello.sandbox.ui.home.HomeTestSupport.idle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** J5: a long press on an app (not the add cell) offers stop, clear and uninstall; uninstall asks, then the cell goes. */
@RunWith(RobolectricTestRunner::class)
class HomeAppMenuTest {

    @Test
    fun uninstallFromTheLongPressMenuRemovesTheCell() {
        val home = HomeTestSupport.startHomeWithApp("com.example.memo", "Memo")
        val frag = HomeTestSupport.homeFrag(home)
        // the add cell has no menu; an app's cell has it
        frag.appRecyclerViewAdapter().e!!.invoke(frag.appRecyclerView(), frag.appRecyclerViewAdapter().b[0], 0)
        // The add cell's call must leave no popup window behind.
        assertNull(shadowOf(home.application).latestPopupWindow)
        val info = frag.appRecyclerViewAdapter().b[1]
        frag.appRecyclerViewAdapter().e!!.invoke(frag.appRecyclerView(), info, 1)
        assertNotNull(shadowOf(home.application).latestPopupWindow)
        // A fresh PopupMenu inflates app_menu only to read its item order; the popup that is shown
        // is not inspected.
        val menu = PopupMenu(home, frag.appRecyclerView()).apply { inflate(R.menu.app_menu) }.menu
        assertEquals(listOf(R.id.app_stop, R.id.app_clear, R.id.app_remove), (0 until menu.size()).map { menu.getItem(it).itemId })

        frag.unInstallApk(info)
        val popup = ShadowDialog.getLatestDialog()
        popup.findViewById<TextView>(R.id.btn_popup_confirm).performClick()
        // Idle lets the uninstall and the grid refresh run to completion.
        idle()
        assertFalse(SandBoxCore.get().isInstalled("com.example.memo", 0))
        // Only the add cell's empty package name remains.
        assertEquals(listOf(""), frag.appRecyclerViewAdapter().b.map { it.packageName })
    }
}
