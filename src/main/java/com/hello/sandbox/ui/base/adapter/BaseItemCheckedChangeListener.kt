/*
 * Callback carrying an item, its position and its new checked state.
 */
package com.hello.sandbox.ui.base.adapter

fun interface BaseItemCheckedChangeListener<T> {
    fun onCheckedChanged(t: T, position: Int, checked: Boolean)
}
