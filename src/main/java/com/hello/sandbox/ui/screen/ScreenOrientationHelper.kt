/*
 * Once init registers it with the Application, the helper tracks live activities in weak maps
 * through lifecycle callbacks. open switches every tracked activity to full-sensor rotation and
 * records its prior orientation in flipped; close restores those orientations and empties the map.
 * While open, each activity that resumes is flipped as well. Weak keys mean the maps never keep an
 * activity from being garbage-collected. isOpen is separate from the stored switch, and nothing in
 * this class links the two.
 */
package com.hello.sandbox.ui.screen

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Bundle
import com.hello.sandbox.util.SharedPrefUtils
import java.util.WeakHashMap

/**
 * Screen flip: while open, every activity of the process follows the device's rotation in all four
 * directions, whatever orientation it asks for; close gives each activity its own orientation
 * back. The switch (isSwitchOpen / updateSwitch) is the user's choice, kept in the preferences.
 */
class ScreenOrientationHelper private constructor() : Application.ActivityLifecycleCallbacks {
    private var application: Application? = null
    /**
     * Used as a set of live activities; the value is always 0.
     */
    private val activities = WeakHashMap<Activity, Int>()
    /**
     * Maps each flipped activity to the orientation it had before its first flip.
     */
    private val flipped = WeakHashMap<Activity, Int>()

    var isOpen = false
        private set

    fun init(application: Application) {
        // Only the first application is registered; later calls are ignored, so the callbacks are
        // never registered twice.
        if (this.application != null) {
            return
        }
        this.application = application
        application.registerActivityLifecycleCallbacks(this)
    }

    @Synchronized
    fun open() {
        isOpen = true
        activities.keys.toList().forEach { flip(it) }
    }

    @Synchronized
    fun close() {
        isOpen = false
        flipped.entries.toList().forEach { (activity, orientation) ->
            activity.requestedOrientation = orientation
        }
        flipped.clear()
    }

    private fun flip(activity: Activity) {
        // Only the first flip records the orientation. Otherwise a later flip would store
        // FULL_SENSOR, and close could not restore the original.
        if (!flipped.containsKey(activity)) {
            flipped[activity] = activity.requestedOrientation
        }
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
    }

    @Synchronized
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // Activities created before init ran are not in this map, so open skips them, though they
        // are still flipped when they next resume while open.
        activities[activity] = 0
    }

    @Synchronized
    override fun onActivityResumed(activity: Activity) {
        if (isOpen) {
            flip(activity)
        }
    }

    @Synchronized
    override fun onActivityDestroyed(activity: Activity) {
        activities.remove(activity)
        // Dropped from both maps, so close never touches a destroyed activity.
        flipped.remove(activity)
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    companion object {
        private const val KEY_SWITCH_OPEN = "key_screen_flip_switch_open"
        private val helper = ScreenOrientationHelper()

        @JvmStatic
        fun getInstance(): ScreenOrientationHelper = helper

        @JvmStatic
        fun isSwitchOpen(context: Context): Boolean =
            SharedPrefUtils.getBooleanData(context, KEY_SWITCH_OPEN)

        @JvmStatic
        fun updateSwitch(context: Context, open: Boolean) {
            SharedPrefUtils.saveData(context, KEY_SWITCH_OPEN, open)
        }
    }
}
