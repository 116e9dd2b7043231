/*
 * Gathers static helpers for the TTAdSdk mediation manager, screen measurement, packed map-tile
 * keys and media URIs, plus a ClientCall that sends one oneway request to a cast device
 * controller. The mediation helpers each get the manager from TTAdSdk and call mtool with an
 * integer code and an optional value set. When the manager is absent they fall back to false or an
 * empty string, and the Boolean ones also return false when mtool gives a non-Boolean.
 * getStatusBarHeight measures once and caches the pixel height in StatusBarHelper.a, so later
 * calls skip reflection. Keys built by tileIndexToKey are read back by tileKeyToPath and tileX,
 * which rely on TILE_SPAN staying at 1 shl 29.
 */
package app.ads

import android.content.Context
import android.content.res.Resources
import android.net.Uri
import android.util.DisplayMetrics
import android.util.Log
import android.util.TypedValue
import android.view.WindowManager
import app.cast2.CastSession
import app.cast3.CommonUtils
import app.contract.SharedContract
import app.device.DeviceChecks
import app.logging.SharedLogHelper
import app.remote.ClientCall
import app.tasks.TaskResult
import cast.CastClient
import cast.CastDeviceControllerProxy
import cast.LogHelper
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.mediation.bridge.MediationValueSetBuilder
import com.flyjingfish.openimagelib.utils.StatusBarHelper
import java.lang.reflect.Field

class AdSdkHelper : SharedContract, ClientCall {
    companion object {
        /**
         * Gates logInfo; while it is false, logInfo writes nothing.
         */
        @JvmField
        var debugEnabled = false

        /**
         * The class has no fields, so this instance and the other named companion instances below
         * all behave the same.
         */
        @JvmField
        val instance = AdSdkHelper()

        @JvmStatic
        fun logInfo(content: String) {
            if (debugEnabled) {
                // The entry puts the current thread's name before the content, so each line shows
                // which thread logged it.
                Log.i(
                    "GDT_ADN",
                    "Thread name is：" + Thread.currentThread().name + "\nContent is：" + content
                )
            }
        }

        @JvmStatic
        fun getMediationFlag(): Boolean {
            // A null manager or any non-Boolean reply from mtool both yield false.
            val manager = TTAdSdk.getMediationManager()
            if (manager != null) {
                val mtool = manager.mtool(1001, null)
                if (mtool is Boolean) {
                    return mtool
                }
            }

            return false
        }

        @JvmStatic
        fun sendMediationValues(mediationId: String?, paramsString: String?): Boolean {
            // Packs the id under key 1001 and the parameter string under key 1002 into one value
            // set, which mtool receives with code 1002; either string may be null and is added as
            // given.
            val builder = MediationValueSetBuilder.create()
            builder.add(1001, mediationId)
            builder.add(1002, paramsString)
            val manager = TTAdSdk.getMediationManager()
            if (manager != null) {
                val mtool = manager.mtool(
                    1002,
                    builder.build()
                )

                if (mtool is Boolean) {
                    return mtool
                }
            }

            return false
        }

        @JvmStatic
        fun getSdkVersion(): String {
            val manager = TTAdSdk.getMediationManager()
            return if (manager != null) {
                val mtool = manager
                    .mtool(1004, null) as String?
                TTAdSdk.getAdManager().getSDKVersion()
            } else ""
        }

        @JvmStatic
        fun sendMediationExtra(mediationId: String?, paramsString: String?): Boolean {
            // Same packing as sendMediationValues, except that the parameter string goes under key
            // 1003 and mtool is called with code 1003.
            val builder = MediationValueSetBuilder.create()
            builder.add(1001, mediationId)
            builder.add(1003, paramsString)
            val manager = TTAdSdk.getMediationManager()
            if (manager != null) {
                val mtool = manager.mtool(
                    1003,
                    builder.build()
                )

                if (mtool is Boolean) {
                    return mtool
                }
            }
            return false
        }

        @JvmStatic
        fun getMediationString(): String? {
            val manager = TTAdSdk.getMediationManager()
            return if (manager != null) {
                // The cast throws ClassCastException if mtool returns anything other than a String
                // or null.
                manager.mtool(
                    1005,
                    null
                ) as String?
            } else ""
        }

        @JvmStatic
        fun requireNonNullAt(parameter: Any?, parameterIndex: Int): Any {
            // The message names only the position, e.g. a null at index 2 throws with "at index
            // 2".
            if (parameter == null) {
                throw NullPointerException("at index $parameterIndex")
            }
            return parameter
        }

        @JvmStatic
        fun dpToPx(dp: Int, context: Context): Int {
            val r: Resources = context.getResources()
            // applyDimension multiplies dp by the display density, e.g. 10 dp at density 2.75
            // gives 27.5, which roundToIntChecked then turns into an Int.
            return CommonUtils.roundToIntChecked(
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    dp.toFloat(),
                    r.displayMetrics
                )
            )
        }

        @JvmStatic
        /**
         * 根据手机的分辨率将dip的单位转成px(像素)
         */
        fun dipToPxFloat(context: Context, dipValue: Float): Float {
            // Half a pixel is added to the converted value, e.g. 25 dip at density 3 gives 75.5,
            // and callers that truncate with toInt, as getStatusBarHeight does, get 75.
            return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dipValue,
                context.getResources().displayMetrics
            ) + 0.5f
        }

        @JvmStatic
        /**
         * 获得屏幕宽度
         */
        fun getScreenWidth(context: Context): Int {
            val dm = DisplayMetrics()
            val windowManager: WindowManager = context
                .getSystemService(Context.WINDOW_SERVICE) as WindowManager
            // getRealMetrics reports the whole display, without subtracting system decorations,
            // rather than the app window's size.
            windowManager.defaultDisplay.getRealMetrics(dm)
            return dm.widthPixels
        }

        // Cached in StatusBarHelper; -1 means not measured yet.
        @JvmStatic
        fun getStatusBarHeight(context: Context): Int {
            // Measurement runs only while the cache holds -1; once any value is stored, even the
            // 25 dip fallback, it is returned directly.
            if (StatusBarHelper.a == -1) {
                var clazz: Class<*>? = null
                var obj: Any? = null
                var field: Field? = null
                try {
                    // Reads the platform's internal dimen class by reflection; any failure here is
                    // printed and leaves field or obj null, which skips straight to the name
                    // lookup below.
                    clazz = Class.forName("com.android.internal.R\$dimen")
                    obj = clazz.newInstance()
                    // When DeviceChecks reports a large status bar, the large dimen field is tried
                    // first; if it is missing, the ordinary field is used.
                    if (DeviceChecks.largeStatusBar.value() as Boolean) {
                        try {
                            field = clazz.getField("status_bar_height_large")
                        } catch (e: Throwable) {
                            e.printStackTrace()
                        }
                    }
                    if (field == null) {
                        field = clazz.getField("status_bar_height")
                    }
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
                if (field != null && obj != null) {
                    try {
                        // The static field holds a resource id, which is read through its string
                        // form and parsed to Int before its pixel size is looked up.
                        val resourceId: Int = field.get(obj).toString().toInt()
                        StatusBarHelper.a = context.getResources().getDimensionPixelSize(resourceId)
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }
                // Second attempt: look the dimen up by name in the android package; an id of 0
                // means not found and leaves the cache unset.
                if (StatusBarHelper.a <= 0) {
                    try {
                        val resourceId: Int = context.getResources().getIdentifier(
                            "status_bar_height",
                            "dimen",
                            "android"
                        )
                        if (resourceId > 0) {
                            StatusBarHelper.a =
                                context.getResources().getDimensionPixelSize(resourceId)
                        }
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }
                // Last resort is 25 dip, e.g. at density 2 that is 50 + 0.5 = 50.5, truncated to
                // 50 px.
                if (StatusBarHelper.a <= 0) {
                    StatusBarHelper.a = dipToPxFloat(context, 25f).toInt()
                }
            }
            return StatusBarHelper.a
        }

        // Packs zoom into the top bits, x from bit 29 and y into the low bits.
        @JvmStatic
        fun tileIndexToKey(zoom: Int, x: Int, y: Int): Long {
            // x and y each get 29 bits, so zoom may not exceed 29; at zoom z both must lie in 0
            // until 2^z, e.g. zoom 3 allows 0 to 7.
            if ((zoom < 0) || (zoom > 29)) {
                throwTileIndexError(zoom, zoom, "Zoom")
            }
            val size = (1 shl zoom).toLong()
            if ((x < 0) || (x >= size)) {
                throwTileIndexError(zoom, x, "X")
            }
            if ((y < 0) || (y >= size)) {
                throwTileIndexError(zoom, y, "Y")
            }
            // Example: zoom 2, x 3, y 1 gives (2 shl 58) or (3 shl 29) or 1; since x and y are
            // below 2^29 the three fields never overlap.
            return zoom.toLong() shl 58 or (x.toLong() shl 29) or y.toLong()
        }

        /**
         * Returns Nothing, so each failed check in tileIndexToKey ends the call; the message shows
         * the field name, its value and the zoom.
         */
        @JvmStatic
        fun throwTileIndexError(zoom: Int, value: Int, name: String): Nothing {
            throw IllegalArgumentException(
                "MapTileIndex: $name ($value) is too big (zoom=$zoom)"
            )
        }

        /**
         * Equals 2^29, the width of the x and y fields; tileKeyToPath and tileX divide by it, so
         * it must keep this value for keys from tileIndexToKey to decode.
         */
        @JvmField
        var TILE_SPAN = 1 shl 29

        @JvmStatic
        fun tileKeyToPath(aKey: Long): String {
            // Decodes a key to "/zoom/x/y"; the key for zoom 2, x 3, y 1 gives "/2/3/1", the
            // remainder by TILE_SPAN isolating y.
            return "/${(aKey shr 58).toInt()}/${tileX(aKey)}/${(aKey % TILE_SPAN).toInt()}"
        }

        @JvmStatic
        fun tileX(aKey: Long): Int {
            // Shifting by 29 drops y, and the remainder strips the zoom bits above x, e.g. ((2 shl
            // 58) or (3 shl 29) or 1) gives 3.
            return ((aKey shr 29) % TILE_SPAN).toInt()
        }

        // Checks if the given uri is on the media store and has the correct scheme.
        @JvmStatic
        fun isMediaStoreUri(aUri: Uri?): Boolean {
            // A null URI gives false, and both the scheme and the authority must match exactly,
            // case included.
            return (aUri != null && "content".equals(aUri.scheme) &&
                    "media" == aUri.authority)
        }

        @JvmField
        val sharedLogHelper = SharedLogHelper()

        /**
         * Further instances with no state of their own; each acts exactly like instance.
         */
        @JvmField
        val tileHelper = AdSdkHelper()
        @JvmField
        val dimensionHelper = AdSdkHelper()
        @JvmField
        val statusBarHelper = AdSdkHelper()
        @JvmField
        val tileKeyHelper = AdSdkHelper()
        @JvmField
        val mediaUriHelper = AdSdkHelper()
        @JvmField
        val buttonHelper = AdSdkHelper()
    }

    /**
     * t1 must be a CastClient whose service is a CastDeviceControllerProxy and t2 a TaskResult, or
     * a cast throws before anything is sent. It sends transaction 19 as a oneway call, so it does
     * not wait for a reply, and then completes the task with true.
     */
    override fun accept(t1: Any?, t2: Any?) {
        val client: CastClient = t1 as CastClient
        val taskResult = t2 as TaskResult
        val logHelper: LogHelper = CastSession.logHelper
        val proxy = client.getService() as CastDeviceControllerProxy
        proxy.transactOneway(19, proxy.createRequestParcel())
        taskResult.setResult(true)
    }

}
