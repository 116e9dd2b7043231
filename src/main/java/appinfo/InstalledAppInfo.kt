package appinfo

import android.graphics.drawable.Drawable

/**
 * A row of the sandbox app grid. labelType 0 shows no corner label, 1 the stealth label, other
 * values the dual-open label; status is 2 when the sandbox package manager knows the package.
 */
data class InstalledAppInfo(
    val name: String,
    var icon: Drawable,
    val packageName: String,
    var sourceDir: String,
    val isModule: Boolean,
    val isAddButton: Boolean = false,
    var isMenuDisabled: Boolean = isAddButton,
    var labelType: Int = 0,
    var status: Int = 0,
    var state: Int = 0,
)
