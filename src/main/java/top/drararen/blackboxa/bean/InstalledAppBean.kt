/*
 * Holds one app entry for a list: its label, icon, package, APK path, install and ABI flags, a
 * sort letter and an optional feed ad.
 */
package top.drararen.blackboxa.bean

import android.graphics.drawable.Drawable
import androidx.annotation.Keep
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.hello.sandbox.util.StringUtils

/**
 * Icon and adView are transient fields, so Java serialization skips them; firstLetter defaults to
 * the first value of getSortLetter(name).
 */
@Keep
data class InstalledAppBean(
    val name: String,
    @Transient
    var icon: Drawable,
    val packageName: String,
    var sourceDir: String,
    val isInstall: Boolean,
    val isSupport32Only: Boolean = false,
    var isSuggest: Boolean = false,
    val firstLetter: String = StringUtils.getSortLetter(name).first,
    @Transient
    var adView: TTFeedAd? = null,
    var isHideAdView: Boolean = false,
)
