/*
 * Holds one home banner entry: app name, link, banner icon, package name and app icon.
 */
package com.hello.sandbox.ui.home

import android.graphics.drawable.Drawable

data class HomeBannerInfo(
    val appName: String,
    val url: String,
    val icon: Drawable,
    val packageName: String,
    val appIcon: Drawable,
)
