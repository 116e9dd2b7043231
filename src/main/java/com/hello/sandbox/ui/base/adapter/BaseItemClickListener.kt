package com.hello.sandbox.ui.base.adapter

/**
 * A fun interface, so callers can pass a lambda.
 */
fun interface BaseItemClickListener<T> {
    /**
     * 条目点击事件
     * @param holder 当前条目的 ViewHolder 实例
     * @param t      当前条目的 Model 数据
     * @param position 当前条目的位置
     */
    fun onClick(holder: BaseHolder<T, *, *>, t: T, position: Int)
}
