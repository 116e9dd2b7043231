/*
 * Long-press callback whose result BaseAdapter returns from the view's long-click handler.
 */
package com.hello.sandbox.ui.base.adapter

import androidx.viewbinding.ViewBinding

fun interface BaseItemLongClickListener<T> {
    fun onLongClick(binding: ViewBinding, t: T, position: Int): Boolean
}
