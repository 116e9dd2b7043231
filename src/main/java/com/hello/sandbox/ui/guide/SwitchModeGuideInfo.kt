/*
 * Holds the image and description text for one guide page, as bound by SwitchModeGuideAdapter.
 */
package com.hello.sandbox.ui.guide

import android.graphics.drawable.Drawable

data class SwitchModeGuideInfo(
    val image: Drawable,
    val description: String
)
