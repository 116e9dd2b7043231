package com.hello.sandbox.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Gaps between the items of a list: vertical below each item, horizontal after each item but the
 * last.
 */
class SpacesDecoration(private val vertical: Int, private val horizontal: Int) :
    RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val count = parent.adapter?.itemCount ?: 0
        outRect.bottom = vertical
        outRect.right = if (position < count - 1) horizontal else 0
    }
}
