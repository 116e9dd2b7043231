/*
 * Decides what to show when a user is about to add an app file: an ABI-incompatibility path, a
 * low-disk-space warning, or the confirm dialog. showConfirmPopup checks these in that order and
 * returns after the first that applies, so each call leads to one outcome. The confirm and cancel
 * buttons wrap the caller's Runnables with analytics events, and showing the dialog is tracked as
 * well. The three dialogs share the same PopupInfo setup.
 */
package com.hello.sandbox.ui.search

import android.app.Activity
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable

import androidx.core.app.NotificationCompat

import com.hello.miheapp.R
import com.hello.sandbox.Constant
import com.hello.sandbox.autotracker.SensorsAnalyticsSdkHelper
import com.hello.sandbox.profile.owner.ui.act.OpenProfileOwnerGuideActivity
import com.hello.sandbox.ui.WebviewAct
import com.hello.sandbox.ui.guide.SwitchModeGuideHelper
import com.hello.sandbox.ui.guide.SwitchProModeGuidePopup
import com.hello.sandbox.util.DeviceHelper
import com.hello.sandbox.util.GuideFirstShowUtil
import com.hello.sandbox.util.QQJumpHelper
import com.hello.sandbox.util.SplashHelper
import com.hello.sandbox.util.WorkModeUtil
import com.hello.sandbox.utils.AbiUtils
import com.hello.sandbox.view.BasePopup
import com.hello.sandbox.view.HandleAppPopup
import com.lxj.xpopup.util.XPopupUtils

import java.io.File

import org.json.JSONObject

import top.drararen.blackboxa.app.push.PushInitializer

import com.lxj.xpopup.core.PopupInfo

object InstallPromptPopup {
    fun showConfirmPopup(
        act: Activity, file: File, name: String, icon: Drawable,
        confirm: Runnable, cancel: Runnable, from: String, isShell32: Boolean,
        showInstallGuide: Runnable? = null,
        description: String? = null,
        cancelTitle: String? = null,
        installTitle: String? = null,
        modeType: String = "basic_mode",
    ) {
        // The ABI path runs only when the caller passes isShell32 and the file is not supported.
        // needMode names the bitness the file requires: 32-bit when it supports only 32-bit,
        // otherwise 64-bit.
        if (isShell32 && !AbiUtils.isSupport(file)) {
            // 兼容
            val needMode = if (AbiUtils.isSupport32Only(file)) {
                "32位"
            } else {
                "64位"
            }
            // A 32-bit-only file on a device that can open pro mode gets the switch-mode guide
            // plus an optional notification. Every other unsupported case falls through to the
            // incompatibility dialog.
            if (AbiUtils.isSupport32Only(file) && WorkModeUtil.canOpenProMode()) {
                SwitchModeGuideHelper.showSwitchProModeGuidePopup(
                    act, SwitchProModeGuidePopup.SHOW_TYPE_4, openProMode = { onGuideConfirm(act) }
                )
                // The notification is built only when notifyMessageAddArm32App returns true.
                val isNotify = GuideFirstShowUtil.notifyMessageAddArm32App(act)
                if (isNotify) {
                    val url = Constant.URL_APP_QUESTION + "&questionId=6"
                    val intent = Intent(act, WebviewAct::class.java)
                    intent.putExtra("url", url)
                    intent.putExtra("title", "常见问题")
                    intent.putExtra("start_from_profile_owner", false)

                    // Intent(act, WebviewAct::class.java) always sets the component, so the
                    // non-null assertion holds. The component is enabled before the PendingIntent
                    // targets it.
                    act.packageManager.setComponentEnabledSetting(intent.component!!, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP)
                    // The request code is the current time truncated to Int, which usually keeps
                    // each call's PendingIntent distinct from earlier ones.
                    val pi = PendingIntent.getActivity(act, System.currentTimeMillis().toInt(), intent, PendingIntent.FLAG_IMMUTABLE)!!
                    // Nothing is posted until PushInitializer is initialized. The fixed id 1 means
                    // a newer notification replaces an older one.
                    if (PushInitializer.initialized) {
                        val builder = NotificationCompat.Builder(act, "mi_he_app_channel_id")
                            .setContentTitle("32位软件安装失败？")
                            .setContentText("快来看看怎么解决这个问题>>")
                            .setSmallIcon(SplashHelper.getAppIcon())
                            .setPriority(NotificationManager.IMPORTANCE_NONE)
                            .setContentIntent(pi)
                            .setAutoCancel(true)
                        PushInitializer.notificationManager.notify(1, builder.build())
                    }
                }
            } else {
                showIncompatibilityPop(act, name, needMode)
            }
            // No install dialog follows in any ABI branch.
            return
        }
        // 磁盘空间
        val freeSize = DeviceHelper.getDataDirectorySize()
        // This check is skipped when the free size is not positive. For example, with 100 MiB
        // free, a 160 MiB file reaches the 150 MiB threshold and shows the warning, while a 120
        // MiB file passes on.
        if (freeSize > 0L && file.length()  >= (freeSize + 50 * 1024 * 1024)) {
            showNoSpacePop(act, name)
            return
        }

        val okAction = Runnable {
            onConfirmTracked(confirm, from, name, modeType)
        }
        val cancelAction = Runnable { onCancelTracked(cancel, from) }
        // A null description or title falls back to a string resource, and the description
        // resource is formatted with the app name.
        val desContent = description ?: act.getString(R.string.install_description, name)
        val okContent = installTitle ?: act.getString(R.string.install_confirm)
        val noContent = cancelTitle ?: act.getString(R.string.install_concel)
        val popup = HandleAppPopup(
            act,
            name,
            icon,
            okAction,
            cancelAction,
            desContent,
            okContent,
            noContent,
            showInstallGuide
        )
        val popupInfo = PopupInfo()
        popupInfo.f = false
        popupInfo.c = XPopupUtils.m(act) - XPopupUtils.dp2px(act, 40f)
        popupInfo.g = true
        popupInfo.b = false
        popupInfo.a = false
        popup.popupInfo = popupInfo
        // The display event is sent right after show(), whichever button is later pressed.
        popup.show()

        SensorsAnalyticsSdkHelper.getInstance().trackMV(
            "add_app_popup",
            JSONObject()
                .put("add_app_from", from)
                .put("mode_type", modeType)
        )
    }


    private fun showIncompatibilityPop(
        act: Activity,
        appName: String,
        needMode: String?
    ) {
        val explainTitle = act.getString(R.string.install_incompatibility_prompt_title)
        // needMode fills the description's second format argument, after the app name.
        val explainMsg = act.getString(R.string.install_incompatibility_prompt_description, appName, needMode)
        val okAction = Runnable { onIncompatibleConfirm(act) }
        val cancelAction = Runnable { onIncompatibleCancel() }
        val popup = BasePopup(
            act,
            explainTitle,
            explainMsg,
            okAction,
            cancelAction,
            act.getString(R.string.incompatibility_confirm),
            act.getString(R.string.incompatibility_cancel)
        )
        val popupInfo = PopupInfo()
        popupInfo.f = false
        popupInfo.c = XPopupUtils.m(act) - XPopupUtils.dp2px(act, 40f)
        popupInfo.g = true
        popupInfo.b = false
        popupInfo.a = false
        popup.popupInfo = popupInfo
        popup.show()
    }


    private fun showNoSpacePop(
        act: Activity,
        appName: String,
    ) {
        val explainTitle = act.getString(R.string.DISK_FULL_TITLE)
        val explainMsg = act.getString(
            R.string.DISK_FULL_DESCRIPTION,
            appName
        )
        val okAction = Runnable { onNoSpaceConfirm() }
        val cancelAction = Runnable { onNoSpaceCancel() }
        val popup = BasePopup(
            act,
            explainTitle,
            explainMsg,
            okAction,
            cancelAction,
            act.getString(R.string.popup_confirm),
            act.getString(R.string.popup_cancel)
        )
        val popupInfo = PopupInfo()
        popupInfo.f = false
        popupInfo.c = XPopupUtils.m(act) - XPopupUtils.dp2px(act, 40f)
        popupInfo.g = true
        popupInfo.b = false
        popupInfo.a = false
        popup.popupInfo = popupInfo
        popup.show()
    }


    /**
     * The caller's action runs before the click event is tracked, so an exception thrown by
     * confirm skips the event.
     */
    private fun onConfirmTracked(confirm: Runnable, from: String, name: String, modeType: String)  {
        confirm.run()
        SensorsAnalyticsSdkHelper.getInstance().trackMC(
            "add_app_popup_confirm",
            JSONObject()
                .put("add_app_from", from)
                .put("add_app_mc_name", name)
                .put("mode_type", modeType)
        )
    }

    /**
     * This follows the same order as the confirm path: cancel runs first, then the event records
     * only the source.
     */
    private fun onCancelTracked(cancel: Runnable, from: String) {
        cancel.run()
        SensorsAnalyticsSdkHelper.getInstance().trackMC(
            "add_app_popup_cancel", JSONObject()
                .put("add_app_from", from)
        )
    }

    private fun onNoSpaceConfirm() {
        // no action
    }

    /**
     * Unlike the other handlers, this one is public and exposed as a static method for Java
     * callers.
     */
    @JvmStatic
    fun onNoSpaceCancel() {
        // no action
    }

    /**
     * Confirming the incompatibility dialog only calls QQJumpHelper.jumpQQGroup, and cancelling it
     * does nothing.
     */
    private fun onIncompatibleConfirm(act: Activity) {
        QQJumpHelper.jumpQQGroup(act)
    }

    private fun onIncompatibleCancel() {
        // no action
    }

    /**
     * Confirming the pro-mode guide starts OpenProfileOwnerGuideActivity with both boolean flags
     * set to true.
     */
    private fun onGuideConfirm(act: Activity) {
        OpenProfileOwnerGuideActivity.start(act, true, true)
    }
}
