/*
 * Implements three single-method callbacks in one class: call hands a Throwable back after
 * checking that Registry has a current value, onSuccess copies two cast dialog settings from a
 * Bundle into Timing's static fields, and newConcurrentMap supplies a sorted concurrent map. The
 * companion holds named instances, a NamedSymbol, and helpers for finding a Context's Activity and
 * for tagged logging.
 */
package app.ads

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.BaseBundle
import android.os.Bundle
import android.util.Log
import app.cast2.NamedSymbol
import app.cast3.Timing
import app.factory.ObjectFactory
import app.mapping.ValueMapper
import app.registry.Registry
import app.tasks.SuccessListener
import java.util.Objects
import java.util.concurrent.ConcurrentSkipListMap

class CastBundleHandler : ValueMapper, ObjectFactory, SuccessListener {
    /**
     * Throws NullPointerException when Registry.instance.current() is null, otherwise returns the
     * same Throwable unchanged; a non-Throwable argument fails the cast.
     */
    override fun call(o: Any?): Any? {
        val th = o as Throwable
        Objects.requireNonNull(Registry.instance.current())
        return th
    }

    // Reads the media route dialog flags; only the zero-device timeout and the Wi-Fi warning are kept.
    override fun onSuccess(o: Any?) {
        val bundle: BaseBundle = o as Bundle
        bundle.getLong(
            "com.google.android.gms.cast.FLAG_MEDIA_ROUTE_DIALOG_UPDATE_DEVICES_DELAY_MS",
            300
        )
        bundle.getLong(
            "com.google.android.gms.cast.FLAG_MEDIA_ROUTE_DIALOG_DISCOVERY_TIMEOUT_MS",
            10000
        )
        // Missing keys fall back to 6000 ms and false; these writes go to static fields, so every
        // reader of Timing sees the last bundle applied.
        Timing.DEFAULT_TIMEOUT_MS = bundle.getLong(
            "com.google.android.gms.cast.FLAG_MEDIA_ROUTE_DIALOG_ZERO_DEVICE_TIMEOUT_MS",
            6000
        )
        Timing.enabled = bundle.getBoolean(
            "com.google.android.gms.cast.FLAG_MEDIA_ROUTE_DIALOG_ENABLE_WIFI_WARNING",
            false
        )
    }


    override fun newConcurrentMap(): Any {
        // A ConcurrentSkipListMap keeps keys sorted, so they must be mutually comparable, and it
        // rejects null keys and values.
        return ConcurrentSkipListMap<Any, Any>()
    }


    companion object {
        @JvmField
        val conditionFalse = NamedSymbol("CONDITION_FALSE", 2)

        @JvmField
        val bundleReader = CastBundleHandler()

        @JvmField
        val passThroughHandler = CastBundleHandler()

        @JvmField
        val stubCallback = CastBundleHandler()

        @JvmField
        val nullHandler = CastBundleHandler()

        @JvmStatic
        fun findActivity(context: Context): Activity? {
            // Unwraps ContextWrapper layers recursively until it reaches an Activity; a chain that
            // ends in a plain Context without one returns null.
            if (context is Activity) {
                return context
            }
            return if (context is ContextWrapper) {
                findActivity(context.baseContext)
            } else null
        }

        /**
         * Both log methods use the tag "mcssdk---" and prefix each message with this marker.
         */
        private val tag = "MCS-->"

        @JvmStatic
        fun logDebug(message: String) {
            Log.d("mcssdk---", tag + message)
        }

        @JvmStatic
        public fun logError(message: String) {
            Log.e("mcssdk---", tag + message)
        }
    }
}
