/*
 * Tells whether a package name belongs to the bundled game or social app lists, and gates the
 * open-game guide dialog behind a stored preference. Each list is parsed from its JSON asset on
 * first use and kept in this object for the life of the process, so later checks only scan memory.
 * showOpenGameGuideDlg reads the preference, which defaults to true. It then either runs goNext at
 * once or shows OpenGameAppGuidePopup, which may call updateShowOpenGameGuide and then runs goNext
 * when its next button is pressed.
 */
package com.hello.sandbox.ui.guide

import android.content.Context
import com.hello.sandbox.common.util.Cu
import com.hello.sandbox.network.gson.GsonUtils
import com.hello.sandbox.util.FileUtil
import com.hello.sandbox.util.SharedPrefUtils
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.PopupInfo
import com.lxj.xpopup.util.XPopupUtils

object OpenGameGuideHelper {

    /** 本地json */
    private const val ASSET_GAME_APP_JSON = "gamelist.json"
    private const val ASSET_SOCIAL_APP_JSON = "sociallist.json"

    private var gameAppList = mutableListOf<GameInfo>()
    private var socialAppList = mutableListOf<GameInfo>()

    private const val KEY = "open_game_dlg_show"

    private fun getDataFromAssets(context: Context, assetName: String): MutableList<GameInfo> {
        val jsonString = FileUtil.loadJsonFromAssetFile(context, assetName)
        val type = object : com.google.gson.reflect.TypeToken<List<GameInfo?>?>() {}.type
        return GsonUtils.getDataList(jsonString, type)
    }

    private fun initGameAppList(context: Context) {
        // A non-empty list counts as already loaded; if the asset parses to nothing, the list
        // stays empty and the asset is read again on every call.
        if (gameAppList.isNotEmpty()) {
            return
        }
        gameAppList.clear()
        gameAppList.addAll(getDataFromAssets(context, ASSET_GAME_APP_JSON))
    }

    private fun initSocialAppList(context: Context) {
        if (socialAppList.isNotEmpty()) {
            return
        }
        socialAppList.clear()
        val list = getDataFromAssets(context, ASSET_SOCIAL_APP_JSON)
        socialAppList.addAll(list)
    }

    /**
     * 是否为游戏APP
     */
    fun isGameApp(context: Context, packageName: String): Boolean {
        initGameAppList(context)
        // Matching is case-sensitive: packageName must equal info.packageName exactly.
        return Cu.exists(gameAppList) { info ->
            packageName.equals(info.packageName, ignoreCase = false)
        }
    }

    /**
     * 是否为社交APP
     */
    fun isSocialApp(context: Context, packageName: String): Boolean {
        initSocialAppList(context)
        return Cu.exists(socialAppList) { info ->
            packageName.equals(info.packageName, ignoreCase = false)
        }
    }

    /**
     * 展示打开游戏应用的引导弹窗
     */
    fun showOpenGameGuideDlg(context: Context, goNext: Runnable) {
        // When the stored flag is false, the guide is skipped and goNext runs synchronously within
        // this call.
        if (!isNeedShowOpenGameGuideDlg(context)) {
            goNext.run()
            return
        }

        val dlg: BasePopupView = OpenGameAppGuidePopup(context, goNext)
        val popupInfo = PopupInfo()
        popupInfo.c = XPopupUtils.m(context) - XPopupUtils.dp2px(context, 40f)
        popupInfo.f = false
        popupInfo.g = true
        popupInfo.b = false
        popupInfo.a = false
        dlg.popupInfo = popupInfo
        dlg.show()
    }

    /**
     * 是否需要展示打开游戏应用的引导弹窗
     */
    private fun isNeedShowOpenGameGuideDlg(context: Context): Boolean {
        // A missing key counts as true, so the guide keeps showing until the user opts out in the
        // popup.
        return SharedPrefUtils.getBooleanWithDefault(
            context, KEY, true
        )
    }

    /**
     * 更新是否展示打开游戏应用的引导弹窗
     */
    fun updateShowOpenGameGuide(context: Context, value: Boolean) {
        SharedPrefUtils.saveData(context, KEY, value)
    }
}
