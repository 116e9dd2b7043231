/*
 * Draws each indicator bar as a rounded rectangle in the bounds and color the base class set.
 */
package indicator

import android.graphics.Canvas

class WormIndicatorDrawer(indicatorOptions: IndicatorConfig) :
    RectBaseIndicatorDrawer(indicatorOptions) {
    override fun drawBar(canvas: Canvas, rx: Float, ry: Float) {
        canvas.drawRoundRect(rect, rx, ry, paint)
    }
}
