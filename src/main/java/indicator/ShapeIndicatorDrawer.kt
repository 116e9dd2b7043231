/*
 * Draws a row of page dots, or a stretching rounded bar in slideMode 3. draw first paints every
 * page as a dot in normalSliderColor, then overlays the selected state chosen by slideMode from
 * currentPosition and slideProgress. X positions come from SecurityHelper.calculateOffset, and
 * every shape is shifted 3 pixels right and down. minRadius and maxRadius must be set before
 * drawing, as IndicatorDrawerHolder.measure does, or every dot lands on the y = 3 line.
 */
package indicator

import android.graphics.Canvas
import android.graphics.RectF
import app.security.SecurityHelper

/**
 * 这是所谓的 ShapeDrawer.
 */
class ShapeIndicatorDrawer(indicatorOptions: IndicatorConfig) :
    BaseIndicatorDrawer(indicatorOptions) {
    // 画笔后的 rect
    @JvmField
    val rect: RectF = RectF()

    /**
     * 绘制时的基本逻辑.
     */
    override fun draw(canvas: Canvas) {
        var i = 0
        val count = options.pageSize
        // With pageSize 0 or 1 nothing is drawn, not even the base dots.
        if (count > 1) {
            val width = options.normalSliderWidth
            val checkedWidth = options.checkedSliderWidth

            // Every item is first drawn in normalSliderColor at radius normalSliderWidth/2, and
            // the selected one is then drawn over it in checkedSliderColor.
            paint.color = options.normalSliderColor

            // 循环绘制所有的颜色固定的底描
            while (i < count) {
                val x = SecurityHelper.calculateOffset(
                    options,
                    maxRadius,
                    i
                )
                // maxRadius/2 plus drawDot's 3-pixel shift centers each dot in the maxRadius + 6
                // height that computeHeight returns.
                val y = maxRadius / 2.0f
                drawDot(canvas, x, y, width / 2)
                i++
            }

            paint.color = options.checkedSliderColor
            // A slideMode not listed below, such as 1, leaves only the base dots, so no page looks
            // selected.
            when (options.slideMode) {
                // Modes 0 and 2 slide the selected dot toward the next one by slideProgress. The
                // index wraps with % pageSize, so from the last item it moves toward item 0.
                // Example: selectedX 10, end 30, progress 0.25 gives 15.
                0, 2 -> {
                    val selectedX = SecurityHelper.calculateOffset(
                        options,
                        maxRadius,
                        options.currentPosition
                    )
                    val end =
                        SecurityHelper.calculateOffset(
                            options,
                            maxRadius,
                            (options.currentPosition + 1) % options.pageSize
                        )
                    val x =
                        ((selectedX + ((end - selectedX) * options.slideProgress)))
                    val y = maxRadius / 2
                    drawDot(canvas, x, y, checkedWidth / 2)
                }

                3 -> {
                    // 绘制矩形
                    val w =
                        (options.sliderGap + width)
                    val progress = options.slideProgress
                    val selectedPosition = options.currentPosition
                    val selectedX =
                        SecurityHelper.calculateOffset(
                            options,
                            maxRadius,
                            selectedPosition
                        )
                    // The right edge moves first and the left edge follows. With w = 20, progress
                    // 0.25 gives a left offset of 0 (clamped from -10) and a right offset of 10.
                    // Progress 0.75 gives a left offset of 10 and a right offset of 20 (clamped
                    // from 30). So the bar stretches toward the next item in the first half and
                    // shrinks onto it in the second.
                    var rectLeftOffset = (progress - 0.5f) * w * 2f
                    rectLeftOffset = if (rectLeftOffset < 0) 0f else rectLeftOffset
                    var rectRightOffset = (progress * w * 2)
                    rectRightOffset = if (rectRightOffset > w) w else rectRightOffset
                    // rect[l, t, r] = b calls RectF.set(l, t, r, b). The bar reaches
                    // normalSliderWidth/2 past each offset and spans 3 to 3 + normalSliderWidth
                    // vertically.
                    rect[(selectedX + rectLeftOffset - (width / 2) + 3), 3f, (selectedX + rectRightOffset + (width / 2) + 3)] =
                        3 + width
                    canvas.drawRoundRect(rect, width, width, paint)
                }

                4 -> {
                    val selectedX = SecurityHelper.calculateOffset(
                        options,
                        maxRadius,
                        options.currentPosition
                    )
                    val progress = options.slideProgress

                    // The selected dot shrinks from checkedSliderWidth/2 to normalSliderWidth/2 and
                    // fades from the checked to the normal color. At progress 1 it is skipped,
                    // since the base dot already matches.
                    if (progress < 1.0f) {
                        // colorEvaluator exists here only because init saw slideMode 4 or 5; if it
                        // were null, the as Int cast would throw.
                        paint.color =
                            colorEvaluator?.evaluate(
                                progress,
                                options.checkedSliderColor,
                                options.normalSliderColor
                            ) as Int
                        val selectedRadius = checkedWidth / 2
                        // Example: checkedWidth 20, normalSliderWidth 10 and progress 0.5 give a
                        // radius of 10 - (10 - 5) * 0.5 = 7.5.
                        val radius = selectedRadius - ((selectedRadius - (width / 2)) * progress)
                        drawDot(canvas, selectedX, maxRadius / 2, radius)
                    }
                    // 选中的这个
                    if (options.currentPosition == (options.pageSize - 1)) {
                        // 选中最后一个的效果
                        paint.color =
                            colorEvaluator?.evaluate(
                                progress,
                                options.normalSliderColor,
                                options.checkedSliderColor
                            ) as Int
                        // These locals shadow the fields, so this dot sits at x and y both equal
                        // to half the field maxRadius. It grows from minRadius/2 to maxRadius/2:
                        // minRadius 8, maxRadius 16 and progress 0.5 give (8 - 4) * 0.5 + 4 = 6.
                        val selectedRadius = minRadius / 2
                        val maxRadius = maxRadius / 2
                        drawDot(
                            canvas,
                            maxRadius,
                            maxRadius,
                            ((maxRadius - selectedRadius) * progress) + selectedRadius
                        )
                    } else {
                        // Otherwise the next dot to the right, one pitch sliderGap + normalSliderWidth
                        // away, grows from the normal to the checked half-width and color.
                        if (progress > 0f) {
                            paint.color =
                                colorEvaluator?.evaluate(
                                    progress,
                                    options.normalSliderColor,
                                    options.checkedSliderColor
                                ) as Int
                            val selectedRadius = width / 2
                            // Example: normalSliderWidth 10, checkedSliderWidth 20 and progress
                            // 0.25 give (10 - 5) * 0.25 + 5 = 6.25.
                            val radius =
                                ((checkedWidth / 2) - selectedRadius) * progress + selectedRadius
                            drawDot(
                                canvas,
                                (selectedX + options.sliderGap) + width, maxRadius / 2, radius
                            )
                        }
                    }
                }

                // The selected dot at normalSliderWidth/2 fades from the checked to the normal
                // color, while the next dot at checkedSliderWidth/2 goes the other way. After the
                // last item the next dot is item 0.
                5 -> {
                    val selectedX = SecurityHelper.calculateOffset(
                        options,
                        maxRadius,
                        options.currentPosition
                    )
                    val progress = options.slideProgress
                    val y = maxRadius / 2.0f

                    paint.color =
                        colorEvaluator?.evaluate(
                            progress,
                            options.checkedSliderColor,
                            options.normalSliderColor
                        ) as Int
                    // At progress 0 this dot is fully in the checked color, and at progress 1
                    // fully in the normal color.
                    drawDot(canvas, selectedX, y, width / 2)

                    // Blending at 1 - progress runs the same evaluator backwards, so the next dot
                    // turns from the normal to the checked color as progress rises.
                    paint.color =
                        colorEvaluator?.evaluate(
                            1 - progress,
                            options.checkedSliderColor,
                            options.normalSliderColor
                        ) as Int
                    // 选中最后一个时，下一个点回到第一个位置
                    val nextX = if (options.currentPosition == (options.pageSize - 1)) {
                        SecurityHelper.calculateOffset(options, maxRadius, 0)
                    } else {
                        // For any other item, the next dot sits one sliderGap + normalSliderWidth
                        // to the right of the selected one.
                        selectedX + options.sliderGap + width
                    }
                    drawDot(canvas, nextX, y, checkedWidth / 2)
                }
            }
        }
    }

    /**
     * 绘制具体的点.
     */
    fun drawDot(canvas: Canvas, x: Float, y: Float, radius: Float) {
        // The 3-pixel shift on both axes keeps circles inside the margins that computeWidth and
        // computeHeight add.
        canvas.drawCircle(
            (x + 3),
            (y + 3),
            radius, paint
        )
    }

    /**
     * No radius drawn here exceeds maxRadius/2, so maxRadius plus 3 pixels above and below fits
     * every dot.
     */
    override fun computeHeight(): Int {
        return maxRadius.toInt() + 6
    }
}
