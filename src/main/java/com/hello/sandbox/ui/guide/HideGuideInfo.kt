/*
 * Holds the title, icon and description that GuideAdapter binds into one guide page.
 */
package com.hello.sandbox.ui.guide

import android.graphics.drawable.Drawable

data class HideGuideInfo(
    val title: String,
    val icon: Drawable,
    val description: String
)
