package com.hello.sandbox.autotracker

import android.util.Log

import org.json.JSONObject

/**
 * The app's analytics wrapper. Here each event goes to the log: MC a click, MV a view, PV a page.
 */
class SensorsAnalyticsSdkHelper private constructor() {

    companion object {
        private const val TAG = "SensorsAnalytics"

        @JvmField
        val instance = SensorsAnalyticsSdkHelper()

        @JvmStatic
        fun getInstance(): SensorsAnalyticsSdkHelper = instance
    }

    fun init() {
        Log.i(TAG, "init")
    }

    @JvmOverloads
    fun trackMC(event: String, properties: JSONObject? = null) = track("MC", event, properties)

    @JvmOverloads
    fun trackMV(event: String, properties: JSONObject? = null) = track("MV", event, properties)

    @JvmOverloads
    fun trackPV(page: String, properties: JSONObject? = null) = track("PV", page, properties)

    private fun track(type: String, event: String, properties: JSONObject?) {
        Log.i(TAG, "$type $event ${properties ?: "{}"}")
    }
}
