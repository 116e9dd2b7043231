/*
 * Keeps a process-wide list of activities that callers add and remove, and can close them all at
 * once. finishAllActivity finishes every listed activity not already finishing, using plain finish
 * on Huawei channels and finishAndRemoveTask elsewhere, and empties the list.
 */
package com.hello.sandbox.profile.owner.utils

import android.app.Activity

import com.hello.sandbox.util.ChannelHelper
import com.hello.sandbox.util.Log

/**
 * 这里存储启动的所有Activity
 */
object ActivityStack {
    private val activityStack: MutableList<Activity> = ArrayList()

    /**
     * 结束所有Activity
     */
    fun finishAllActivity() {
        Log.d("ActivityStack","onComplete")
        val iterator = activityStack.iterator()
        val huawei = ChannelHelper.isHuaWei()
        while (iterator.hasNext()) {
            val next = iterator.next()
            if (!next.isFinishing) {
                if (huawei) {
                    next.finish()
                } else {
                    next.finishAndRemoveTask()
                }
            }
            // Removing through the iterator empties the list while walking it without a
            // ConcurrentModificationException.
            iterator.remove()
        }
    }

    /**
     * 添加Activity到堆栈
     */
    fun addActivity(activity: Activity) {
        activityStack.add(activity)
    }

    /**
     * 从堆栈移除指定的Activity
     */
    fun removeActivity(activity: Activity) {
        activityStack.remove(activity)
    }
}
