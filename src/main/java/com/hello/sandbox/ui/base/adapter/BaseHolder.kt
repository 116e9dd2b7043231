/*
 * Row holder that keeps its view binding and owning adapter; bindView fills the row for one item.
 */
package com.hello.sandbox.ui.base.adapter

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

abstract class BaseHolder<T, VB : ViewBinding, A: BaseAdapter<T>>(
    val binding: VB, val adapter: A
) : RecyclerView.ViewHolder(binding.root) {
    abstract fun bindView(t: T, position: Int)
}
