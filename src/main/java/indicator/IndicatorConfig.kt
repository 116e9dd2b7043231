/*
 * Mutable settings and live state that the indicator drawers read on every draw: layout, style,
 * page count, colors, sizes and the selected page.
 */
package indicator

/**
 * 指示器的配置.
 */
class IndicatorConfig {
    // 0 横向, 1 纵向
    @JvmField
    var orientation: Int = 0

    // 2 矩形, 4 圆角矩形, 其它为圆点
    @JvmField
    var indicatorStyle: Int = 0

    // 0/2 平移, 3 蠕虫, 4 缩放, 5 颜色
    @JvmField
    var slideMode: Int = 0

    /**
     * Number of pages; RectBaseIndicatorDrawer draws nothing when this is 1 or less.
     */
    @JvmField
    var pageSize: Int = 0

    @JvmField
    var normalSliderColor: Int = 0

    @JvmField
    var checkedSliderColor: Int = 0

    @JvmField
    var sliderGap: Float = 0f

    @JvmField
    var sliderHeight: Float = 0f

    @JvmField
    var normalSliderWidth: Float = 0f

    @JvmField
    var checkedSliderWidth: Float = 0f

    /**
     * Index of the bar drawn with the checked color and width.
     */
    @JvmField
    var currentPosition: Int = 0

    @JvmField
    var slideProgress: Float = 0f

    // 未设置高度时取普通宽度的一半
    fun getSliderHeight(): Float = if (sliderHeight > 0) sliderHeight else normalSliderWidth / 2
}
