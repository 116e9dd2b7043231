package com.hello.sandbox.profile.owner

import android.app.admin.DevicePolicyManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The device as the profile side sees it: this app owns the work profile. */
object ProfileHost {
    val context: Context get() = RuntimeEnvironment.getApplication()
    val dpm: DevicePolicyManager get() = context.getSystemService(DevicePolicyManager::class.java)
    val admin: ComponentName get() = VboxDeviceReceiver.getComponentName(context)

    fun setUp(autoHide: Boolean = false) {
        shadowOf(context.packageManager).setSystemFeature(PackageManager.FEATURE_MANAGED_USERS, true)
        shadowOf(dpm).setActiveAdmin(admin)
        shadowOf(dpm).setProfileOwner(admin)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("com.android.permission.GET_INSTALLED_APPS")
        com.hello.sandbox.util.LocalAppConfig.saveAutoHideAppState(context, autoHide)
    }

    /** A device app with a launcher entry; system apps get FLAG_SYSTEM. */
    fun install(pkg: String, label: String, system: Boolean = false): ComponentName {
        val app = ApplicationInfo().apply {
            packageName = pkg
            name = label
            nonLocalizedLabel = label
            sourceDir = "/data/app/$pkg/base.apk"
            if (system) flags = ApplicationInfo.FLAG_SYSTEM
        }
        val component = ComponentName(pkg, "$pkg.Main")
        val spm = shadowOf(context.packageManager)
        spm.installPackage(PackageInfo().apply { packageName = pkg; applicationInfo = app })
        spm.addActivityIfNotPresent(component)
        spm.addIntentFilterForActivity(component, IntentFilter(Intent.ACTION_MAIN).apply {
            addCategory(Intent.CATEGORY_LAUNCHER)
        })
        return component
    }

    fun hidden(pkg: String) = dpm.isApplicationHidden(admin, pkg)

    /** Lets the io threads finish and the main looper run what they posted. */
    fun settle(until: (() -> Boolean)? = null) {
        // a condition may wait on a background thread of a loaded machine: up to 5 s for it
        repeat(if (until == null) 50 else 250) {
            shadowOf(Looper.getMainLooper()).idle()
            if (until?.invoke() == true) return
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun latestDialogText(): List<String> {
        val root = ShadowDialog.getLatestDialog()?.window?.decorView ?: return emptyList()
        return texts(root)
    }

    fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The clickable view that shows label, e.g. a list row. */
    fun rowOf(root: View, label: String): View {
        fun find(v: View): View? = when {
            v is TextView && v.text.toString() == label -> v
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        var view = find(root)!!
        while (!view.isClickable && !view.isLongClickable) view = view.parent as View
        return view
    }

    /** Picks the entry titled text in the last popup menu (a list in a popup window). */
    fun pickMenuItem(text: String) {
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        fun list(v: View): android.widget.ListView? = when (v) {
            is android.widget.ListView -> v
            is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { list(v.getChildAt(it)) }
            else -> null
        }
        val menu = list(popup.contentView)!!
        val position = (0 until menu.adapter.count).first { menu.adapter.getItem(it).toString() == text }
        menu.performItemClick(null, position, menu.adapter.getItemId(position))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Clicks text in the newest showing dialog that has it: an update dialog may show over it. */
    fun clickText(text: String) {
        fun find(v: View): View? = when {
            v is TextView && v.text.toString() == text -> v
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        ShadowDialog.getShownDialogs().filter { it.isShowing }.asReversed()
            .firstNotNullOf { find(it.window!!.decorView) }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
