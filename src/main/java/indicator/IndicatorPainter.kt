/*
 * Single drawing contract shared by indicator drawers and their holder.
 */
package indicator

import android.graphics.Canvas

interface IndicatorPainter {
    fun draw(canvas: Canvas)
}
