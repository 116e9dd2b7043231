/*
 * Immutable record of one app: label, icon, package, source path and module flag.
 */
package model

import android.graphics.drawable.Drawable

data class AppInfo(
    val name: String,
    val icon: Drawable,
    val packageName: String,
    val sourceDir: String,
    val isXpModule: Boolean,
)
