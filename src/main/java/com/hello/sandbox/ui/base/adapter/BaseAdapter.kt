/*
 * Keeps a RecyclerView's items in one private list and binds each row through its BaseHolder. It
 * then wires the optional click and long-click listeners onto the row's view. Subclasses supply
 * onCreateViewHolder. The add, remove and clear methods change only the list, so whoever calls
 * them must also notify the adapter.
 */
package com.hello.sandbox.ui.base.adapter

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

abstract class BaseAdapter<T> : RecyclerView.Adapter<BaseHolder<T, *, *>>() {
    private val dataList: MutableList<T> = ArrayList()
    var itemClickListener: BaseItemClickListener<T>? = null
    var itemLongClickListener: BaseItemLongClickListener<T>? = null

    override fun getItemCount(): Int {
        return dataList.size
    }

    /**
     * Returns the backing list itself as a read-only view, so it reflects later changes.
     */
    open val data: List<T>
        get() = dataList

    open fun clear() {
        dataList.clear()
    }

    open fun add(data: T) {
        dataList.add(data)
    }

    override fun onBindViewHolder(holder: BaseHolder<T, *, *>, position: Int) {
        // The cast only gives the binding a ViewBinding type so it can be handed to onLongClick.
        @Suppress("UNCHECKED_CAST")
        val holderT = holder as BaseHolder<T, ViewBinding, *>
        val t = dataList[position]
        holderT.bindView(t, position)
        itemClickListener?.apply {
            // The item is read again from dataList when the click happens, at the holder's
            // current adapter position.
            holderT.itemView.setOnClickListener { v ->
                val pos = holderT.adapterPosition
                if (pos != RecyclerView.NO_POSITION) {
                    onClick(holderT, dataList[pos], pos)
                }
            }
        }
        itemLongClickListener?.apply {
            holderT.itemView.setOnLongClickListener { v ->
                val pos = holderT.adapterPosition
                // Returning false when the row has no position leaves the long press unconsumed.
                if (pos != RecyclerView.NO_POSITION) {
                    onLongClick(holderT.binding, dataList[pos], pos)
                } else {
                    false
                }
            }
        }
    }

    open fun addAll(items: List<T>) {
        dataList.addAll(items)
    }

    open fun remove(data: T) {
        dataList.remove(data)
    }

    open fun removeAll(items: List<T>) {
        dataList.removeAll(items)
    }

}
