/*
 * Lets a suggested-app list pass its actions to the host, which implements every call. The list
 * passes along the package name, label, icon and source path it holds for the item.
 */
package com.hello.sandbox.suggest

import android.app.Activity
import android.graphics.drawable.Drawable
import android.view.View
import com.hello.sandbox.ui.home.SuggestAppInfo

interface OnSuggestItemClickListener {
    fun onSuggestItemClick(view: View, item: SuggestAppInfo, position: Int)

    fun goToAppMarket(act: Activity, packageName: String)

    fun launchApk(packageName: String, appName: String, sourceDir: String)

    fun showConfirmPopup(packageName: String, name: String, icon: Drawable, sourceDir: String, from: String)
}
