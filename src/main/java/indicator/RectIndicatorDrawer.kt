package indicator

import android.graphics.Canvas

class RectIndicatorDrawer(indicatorOptions: IndicatorConfig) :
    RectBaseIndicatorDrawer(indicatorOptions) {
    /**
     * 具体的绘制方法，需具体的子类实现.
     *
     * @param canvas Canvas
     * @param rx     x 方向的圆角半径
     * @param ry     y 方向的圆角半径
     */
    override fun drawBar(canvas: Canvas, rx: Float, ry: Float) {
        // Fills rect as it stands, ignoring rx and ry, so rect must already hold the bar's bounds.
        canvas.drawRect(rect, paint)
    }
}
