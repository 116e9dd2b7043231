package indicator

import android.graphics.Canvas

class WormIndicatorDrawer(indicatorOptions: IndicatorConfig) :
    RectBaseIndicatorDrawer(indicatorOptions) {
    override fun drawBar(canvas: Canvas, x: Float, y: Float) {
        canvas.drawRoundRect(rect, x, y, paint)
    }
}
