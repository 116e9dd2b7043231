package indicator

/**
 * 指示器的样式参数.
 */
class IndicatorConfig {
    /** 0 circle, 2 rect, 4 round rect. */
    @JvmField var indicatorStyle: Int = 0
    @JvmField var sliderGap: Float = 0f
    @JvmField var sliderHeight: Float = 0f
    @JvmField var normalSliderWidth: Float = 0f
    @JvmField var checkedSliderWidth: Float = 0f
    @JvmField var slideMode: Int = 0
    @JvmField var normalSliderColor: Int = 0
    @JvmField var checkedSliderColor: Int = 0
}
