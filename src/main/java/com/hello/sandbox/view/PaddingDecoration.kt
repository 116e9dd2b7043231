package com.hello.sandbox.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Padding around a whole list: top on every item, start before the first item, end after the
 * last.
 */
class PaddingDecoration(private val top: Int, private val start: Int, private val end: Int) :
    RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val count = parent.adapter?.itemCount ?: 0
        outRect.top = top
        if (position == 0) {
            outRect.left = start
        }
        if (position == count - 1) {
            outRect.right = end
        }
    }
}
