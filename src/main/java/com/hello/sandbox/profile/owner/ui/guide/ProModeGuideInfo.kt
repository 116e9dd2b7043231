/*
 * Holds the text and icon for one guide page; as a data class it has value equality and copy.
 */
package com.hello.sandbox.profile.owner.ui.guide

import android.graphics.drawable.Drawable

data class ProModeGuideInfo(val description: String, val icon: Drawable)
