/*
 * An ImageView whose height follows its measured width in the ratio heightRatio / widthRatio, read
 * from styled attributes with a 1:1 default.
 */
package top.drararen.blackboxa.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import top.drararen.blackboxa.R

class AspectRatioImageView(context: Context, attrs: AttributeSet) : ImageView(context, attrs) {

    var widthRatio = 1f
    var heightRatio = 1f

    init {
        val a = context.obtainStyledAttributes(
            attrs,
            R.styleable.attrIdsSecondary
        )
        widthRatio = a.getFloat(R.styleable.attrIdsSecondary_widthRatio, 1f)
        heightRatio = a.getFloat(R.styleable.attrIdsSecondary_heightRatio, 1f)
        a.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val viewWidth = measuredWidth
        // Width 300 with ratio 16:9 gives 168.75, truncated to 168. The height spec is ignored.
        val viewHeight = viewWidth * heightRatio / widthRatio
        setMeasuredDimension(viewWidth, viewHeight.toInt())
    }

}
