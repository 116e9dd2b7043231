/*
 * In onDrawOver it finds the section of the first visible child by walking adapter positions back
 * to the nearest item of pinnedViewType. It binds that position into one cached ViewHolder,
 * measures it to the list's inner width and draws it at the top. If the next visible header has
 * risen above the pinned header's bottom, the drawing moves up by the overlap. The cached holder
 * is created once, from the first adapter seen, and is reused for every later draw.
 */
package com.hello.sandbox.view.pinnedsectionitemdecoration

import android.graphics.Canvas
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Keeps the header of the section at the top of the list drawn over it; the next section's header
 * pushes it up. Headers are the items of the given view type.
 */
class PinnedHeaderItemDecoration private constructor(private val pinnedViewType: Int) : RecyclerView.ItemDecoration() {

    class Builder(private val pinnedViewType: Int) {
        fun create(): PinnedHeaderItemDecoration = PinnedHeaderItemDecoration(pinnedViewType)
    }

    private var pinnedHolder: RecyclerView.ViewHolder? = null

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        @Suppress("UNCHECKED_CAST")
        val adapter = parent.adapter as? RecyclerView.Adapter<RecyclerView.ViewHolder> ?: return
        if (parent.childCount == 0) {
            return
        }
        val firstPosition = parent.getChildAdapterPosition(parent.getChildAt(0))
        if (firstPosition == RecyclerView.NO_POSITION) {
            return
        }
        var headerPosition = firstPosition
        // Walks back from the first visible item; if there is no header at or before it, nothing
        // is pinned.
        while (headerPosition >= 0 && adapter.getItemViewType(headerPosition) != pinnedViewType) {
            headerPosition--
        }
        if (headerPosition < 0) {
            return
        }
        val header = headerView(parent, adapter, headerPosition)
        var offset = 0
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position > headerPosition && position != RecyclerView.NO_POSITION &&
                adapter.getItemViewType(position) == pinnedViewType
            ) {
                if (child.top < header.height) {
                    // Example: a header 60 px tall with the next header's top at 20 px gives
                    // offset -40, so the pinned header's bottom 20 px stay visible above the next
                    // header.
                    offset = child.top - header.height
                }
                break
            }
        }
        c.save()
        c.translate(parent.paddingLeft.toFloat(), offset.toFloat())
        header.draw(c)
        c.restore()
    }

    private fun headerView(
        parent: RecyclerView,
        adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>,
        position: Int
    ): View {
        val holder = pinnedHolder ?: adapter.createViewHolder(parent, pinnedViewType).also { pinnedHolder = it }
        adapter.bindViewHolder(holder, position)
        val header = holder.itemView
        val width = parent.width - parent.paddingLeft - parent.paddingRight
        header.measure(
            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        header.layout(0, 0, header.measuredWidth, header.measuredHeight)
        return header
    }
}
