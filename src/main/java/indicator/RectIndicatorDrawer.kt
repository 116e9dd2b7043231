package indicator

import android.graphics.Canvas

class RectIndicatorDrawer(indicatorOptions: IndicatorConfig) :
    RectBaseIndicatorDrawer(indicatorOptions) {
    /**
     * 具体的绘制方法，需具体的子类实现.
     *
     * @param canvas Canvas
     * @param x      x 坐标
     * @param y      y 坐标
     */
    override fun drawBar(canvas: Canvas, x: Float, y: Float) {
        // Fills rect as it stands, ignoring x and y, so rect must already hold the bar's bounds.
        canvas.drawRect(rect, paint)
    }
}
