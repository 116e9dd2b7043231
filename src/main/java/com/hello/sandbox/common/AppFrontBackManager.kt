/*
 * Counts started activities across the app through lifecycle callbacks, calling onFront when the
 * count goes from 0 to 1 and onBack when it returns to 0. Registration with the Application
 * happens lazily, on the first addListener. UtilSDk.init must therefore have run first, with a
 * context that resolves to the Application. Listeners are kept for the life of the process. Moving
 * between activities doesn't fire a change, because the new activity starts before the old one
 * stops.
 */
package com.hello.sandbox.common

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.hello.sandbox.common.util.UtilSDk

/**
 * Tells its listeners when the app comes to the front (its first activity starts) and goes to the
 * back (its last started activity stops).
 */
class AppFrontBackManager private constructor() : Application.ActivityLifecycleCallbacks {

    interface OnAppStatusListener {
        fun onFront()

        fun onBack()
    }

    private val listeners = ArrayList<OnAppStatusListener>()
    private var startedCount = 0
    private var registered = false

    fun addListener(listener: OnAppStatusListener) {
        if (!registered) {
            // The cast requires UtilSDk.context to be the Application, which it is after init.
            registered = true
            (UtilSDk.context as Application).registerActivityLifecycleCallbacks(this)
        }
        listeners.add(listener)
    }

    override fun onActivityStarted(activity: Activity) {
        // For example, A starts (count 1, front), A opens B (2, then 1 when A stops), and Home
        // stops B (0, back).
        startedCount++
        if (startedCount == 1) {
            // The listeners are copied before iterating, so a listener added during a callback
            // doesn't change the list mid-loop.
            listeners.toTypedArray().forEach { it.onFront() }
        }
    }

    override fun onActivityStopped(activity: Activity) {
        startedCount--
        if (startedCount == 0) {
            listeners.toTypedArray().forEach { it.onBack() }
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    companion object {
        private val instance = AppFrontBackManager()

        @JvmStatic
        fun getInstance(): AppFrontBackManager = instance
    }
}
