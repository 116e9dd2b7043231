/*
 * A view model holds the splash screen's state as LiveData: a colour pair derived from the app
 * icon, and a signal posted five seconds after the ad shows. generateViewColor draws the drawable
 * into a bitmap, runs Palette's asynchronous generate, and posts the chosen colours. adDelay waits
 * in a coroutine from launchOnUI and then posts true. Both use postValue, so observers receive the
 * values on the main thread.
 */
package com.hello.sandbox.ad.vsys

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import androidx.lifecycle.MutableLiveData
import androidx.palette.graphics.Palette
import kotlin.math.roundToInt
import kotlinx.coroutines.delay
import top.drararen.blackboxa.view.base.BaseViewModel

class SystemAdSplashActViewModel : BaseViewModel() {

    /**
     * first is the background colour with reduced alpha; second is the title text colour of the
     * same swatch.
     */
    val bgColor = MutableLiveData<Pair<Int, Int>>()

    /**
     * Only ever set to true; observers treat any emission as the close signal.
     */
    val adDelayObserver = MutableLiveData<Boolean>()

    private fun Drawable.drawableToBitmap(): Bitmap {
        val w = intrinsicWidth
        val h = intrinsicHeight
        // Opaque drawables use the 16-bit RGB_565 config; any other opacity uses ARGB_8888 to keep
        // alpha.
        val config = if (opacity != PixelFormat.OPAQUE) Bitmap.Config.ARGB_8888 else Bitmap.Config.RGB_565
        val bitmap = Bitmap.createBitmap(w, h, config)
        val canvas = Canvas(bitmap)
        // Bounds match the bitmap so the drawable is drawn at its intrinsic size, filling it.
        setBounds(0, 0, w, h)
        draw(canvas)
        return bitmap
    }

    fun adDelay() {
        launchOnUI {
            // Holds for five seconds after onAdShow before telling the activity to close the
            // splash.
            delay(5000)
            adDelayObserver.postValue(true)
        }
    }

    fun generateViewColor(drawable: Drawable) {
        launchOnUI {
            // Pure white pixels are filtered out so a white icon background cannot become the
            // chosen colour; at most 24 colours are extracted.
            Palette.from(drawable.drawableToBitmap()).addFilter { argb, _ -> argb != Color.parseColor("#FFFFFF") }
                .maximumColorCount(24)
                .generate { palette ->
                    if (palette == null) return@generate
                    // Prefers the light vibrant swatch, otherwise the first swatch; with neither,
                    // nothing is posted and the default colours stay.
                    val primaryColor =
                        palette.lightVibrantSwatch ?: palette.swatches.firstOrNull { it != null } ?: return@generate

                    val rgbInt = primaryColor.rgb
                    val blue = Color.blue(rgbInt)
                    val green = Color.green(rgbInt)
                    val red = Color.red(rgbInt)

                    // Keeps the swatch's RGB and scales its alpha by 0.6, e.g. 255 becomes 153.
                    val rgbCustom = Color.argb(
                        (Color.alpha(rgbInt) * 0.6f).roundToInt(),
                        red,
                        green,
                        blue,
                    )
                    bgColor.postValue(Pair(rgbCustom, primaryColor.titleTextColor))
                }
        }
    }
}
