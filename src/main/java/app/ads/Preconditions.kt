/*
 * Collects argument, state and index checks that throw IllegalArgumentException,
 * IllegalStateException, NullPointerException or IndexOutOfBoundsException with formatted
 * messages, along with logging wrappers under the JsBridge2 tag and small MaterialDialog helpers
 * for custom views and action buttons. The logging methods and rethrowIfDebug do nothing unless
 * debugEnabled is set, so turning that flag on both adds logs and makes rethrowIfDebug throw. The
 * index checks share badIndexMessage for their wording. runSuspendBlock starts a suspend block
 * through its completion's dispatcher, and accept sends one device request through a cast
 * controller proxy.
 */
package app.ads

import android.util.Log
import app.cast2.CastSession
import app.cast3.CommonUtils
import app.remote.ClientCall
import app.tasks.TaskResult
import cast.CastClient
import cast.CastDeviceControllerProxy
import cast.LogHelper
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.internal.button.DialogActionButton
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.internal.resumeCancellableWith

class Preconditions : ClientCall {
    companion object {
        private const val TAG = "JsBridge2"

        /**
         * A single switch for every method here that logs or rethrows; it starts as false.
         */
        @JvmField
        var debugEnabled = false

        @JvmField
        val DEFAULT_LEVEL = 0
        @JvmField
        val instanceC = Preconditions()
        @JvmField
        val instanceD = Preconditions()
        @JvmField
        val instanceE = Preconditions()
        @JvmField
        val instanceF = Preconditions()

        @JvmField
        val instanceG = Preconditions()
        @JvmField
        val instanceH = Preconditions()

        /**
         * Callers can report an error that is ignored in normal runs but thrown once debugEnabled
         * is on.
         */
        @JvmStatic
        fun rethrowIfDebug(e: RuntimeException) {
            if (debugEnabled) throw e
        }

        @JvmStatic
        fun logDebugInfo(message: String) {
            if (debugEnabled) Log.i(TAG, message)
        }

        @JvmStatic
        fun logWarningWithTrace(message: String, t: Throwable?) {
            if (debugEnabled) {
                Log.w(TAG, message, t)
                // The trace is logged a second time as a plain string, so it also appears as its
                // own entry.
                Log.w(TAG, "Stacktrace: ${Log.getStackTraceString(t)}")
            }
        }

        @JvmStatic
        fun logWarn(message: String) {
            if (debugEnabled) Log.w(TAG, message)
        }

        @JvmStatic
        fun logErrorWithTrace(message: String, t: Throwable?) {
            if (debugEnabled) {
                Log.e(TAG, message, t)
                Log.e(TAG, "Stacktrace: ${Log.getStackTraceString(t)}")
            }
        }

        /**
         * Builds the message for a failed position check. A negative index is reported first; a
         * negative size throws IllegalArgumentException instead of returning; otherwise the index
         * is taken to exceed size, e.g. index 5, size 3 formats the "greater than size" template
         * with desc, 5 and 3.
         */
        @JvmStatic
        fun badIndexMessage(index: Int, size: Int, desc: String): String {
            return if (index < 0) {
                CommonUtils.formatMessage("%s (%s) must not be negative", desc, index)
            } else if (size < 0) {
                throw IllegalArgumentException("negative size: $size")
            } else { // index > size
                CommonUtils.formatMessage("%s (%s) must not be greater than size (%s)", desc, index,
                    size
                )
            }
        }

        /**
         * Valid indexes run from 0 until size, so index == size fails here, unlike
         * checkPositionIndex. A non-negative index with a negative size throws
         * IllegalArgumentException rather than IndexOutOfBoundsException.
         */
        @JvmStatic
        fun checkElementIndex(index: Int, size: Int): Int {
            if (index >= 0 && index < size) {
                return index
            }
            val message = if (index >= 0) {
                if (size < 0) {
                    throw IllegalArgumentException("negative size: $size")
                }
                CommonUtils.formatMessage("%s (%s) must be less than size (%s)", "index", index, size)
            } else {
                CommonUtils.formatMessage("%s (%s) must not be negative", "index", index)
            }
            throw IndexOutOfBoundsException(message)
        }

        /**
         * Valid when 0 <= start <= end <= size. The message names the first bad part, checking
         * start, then end, then their order; e.g. start 2, end 1, size 5 passes both range checks
         * and gets the order message.
         */
        @JvmStatic
        fun checkPositionIndexes(start: Int, end: Int, size: Int) {
            if (start < 0 || end < start || end > size) {
                throw IndexOutOfBoundsException(
                    when {
                        start < 0 || start > size -> {
                            badIndexMessage(start, size, "start index")
                        }
                        end < 0 || end > size -> {
                            badIndexMessage(end, size, "end index")
                        }
                        else -> {
                            // end < start
                            CommonUtils.formatMessage(
                                "end index (%s) must not be less than start index (%s)",
                                Integer.valueOf(end),
                                Integer.valueOf(start),
                            )
                        }
                    }
                )
            }
        }

        /**
         * A null id is rejected before the dialog is changed, and the same dialog is returned so
         * that calls can be chained.
         */
        @JvmStatic
        fun setCustomView(dialog: MaterialDialog, layoutRes: Int?): MaterialDialog {
            if (layoutRes == null) throw IllegalArgumentException("customView: You must specify a resource ID or literal value")
            dialog.config["md.custom_view_no_vertical_padding"] = false
            dialog.view.contentLayout.addCustomView(layoutRes, null, false, false, false)
            return dialog
        }

        /**
         * Throws IllegalStateException when the dialog has no buttons layout; otherwise
         * which.index selects the entry in actionButtons.
         */
        @JvmStatic
        fun getActionButton(dialog: MaterialDialog, which: WhichButton): DialogActionButton {
            return dialog.view.buttonsLayout?.actionButtons
                ?.get(which.index)
                ?: throw IllegalStateException("The dialog does not have an attached buttons layout.")
        }

        /**
         * A missing buttons layout counts as having no visible buttons, because the null chain
         * compared with true yields false.
         */
        @JvmStatic
        fun hasVisibleButtons(dialog: MaterialDialog): Boolean {
            return dialog.view.buttonsLayout
                ?.visibleButtons
                ?.isNotEmpty() == true
        }

        // Starts the block with a cancellable dispatch; a failure to start is reported to the
        // completion and rethrown.
        @JvmStatic
        @OptIn(InternalCoroutinesApi::class)
        fun <R, T> runSuspendBlock(block: suspend R.() -> T, receiver: R, completion: Continuation<T>) {
            // createCoroutineUnintercepted builds the coroutine without starting it, and
            // intercepted wraps it with the dispatcher from completion's context so that
            // resumeCancellableWith can dispatch the first step.
            try {
                block.createCoroutineUnintercepted(receiver, completion).intercepted()
                    .resumeCancellableWith(Result.success(Unit))
            } catch (e: Throwable) {
                completion.resumeWith(Result.failure(e))
                throw e
            }
        }

        /**
         * Throws with no message, so only the stack trace shows which check failed.
         */
        @JvmStatic
        fun checkArgument(expression: Boolean) {
            if (!expression) {
                throw IllegalArgumentException()
            }
        }

        /**
         * Ensures the truth of an expression involving one or more parameters to the calling
         * method.
         *
         * @param expression a boolean expression
         * @param errorMessage the exception message to use if the check fails; will be converted to a
         * string using [String.valueOf]
         * @throws IllegalArgumentException if `expression` is false
         */
        @JvmStatic
        fun checkArgumentMessage(
            expression: Boolean,
            errorMessage: Any?
        ) {
            // Kotlin's toString on a nullable value gives "null" for null, so a missing message
            // still yields the text "null".
            if (!expression) {
                throw IllegalArgumentException(errorMessage.toString())
            }
        }
        @JvmStatic
        fun checkArgumentFormatted(
            expression: Boolean,
            errorMessageTemplate: String?,
            p1: Int,
            p2: Int
        ) {
            // The two ints are boxed into the vararg array for formatMessage only when the check
            // fails, so a passing check builds no message.
            if (!expression) {
                throw IllegalArgumentException(
                    CommonUtils.formatMessage(
                        errorMessageTemplate,
                        *arrayOf<Any>(Integer.valueOf(p1), Integer.valueOf(p2))
                    )
                )
            }
        }
        @JvmStatic
        fun checkArgumentLong(
            expression: Boolean,
            errorMessageTemplate: String?,
            p1: Long
        ) {
            // Same pattern with a single boxed Long.
            if (!expression) {
                throw IllegalArgumentException(
                    CommonUtils.formatMessage(
                        errorMessageTemplate,
                        *arrayOf<Any>(java.lang.Long.valueOf(p1))
                    )
                )
            }
        }
        @JvmStatic
        fun checkArgumentObject(
            expression: Boolean,
            errorMessageTemplate: String?,
            p1: Any?
        ) {
            if (!expression) {
                throw IllegalArgumentException(CommonUtils.formatMessage(errorMessageTemplate, p1))
            }
        }
        @JvmStatic
        fun checkArgumentTwoObjects(
            expression: Boolean,
            errorMessageTemplate: String?,
            p1: Any?,
            p2: Any?
        ) {
            if (!expression) {
                // Both arguments go to formatMessage as given, nulls included.
                throw IllegalArgumentException(
                    CommonUtils.formatMessage(
                        errorMessageTemplate,
                        p1,
                        p2,
                    )
                )
            }
        }

        /**
         * Ensures that an object reference passed as a parameter to the calling method is not null.
         *
         * @param reference an object reference
         * @param errorMessage the exception message to use if the check fails; will be converted to a
         * string using [String.valueOf]
         * @return the non-null reference that was validated
         * @throws NullPointerException if `reference` is null
         */
        @JvmStatic
        fun checkNotNullMessage(reference: Any?, errorMessage: Any?): Any {
            // Returns the reference as non-null Any; a null message becomes the text "null".
            if (reference == null) {
                throw NullPointerException(errorMessage.toString())
            }
            return reference
        }
        /**
         * Unlike checkElementIndex, index == size is allowed, e.g. size 3 accepts 0 to 3; since
         * the message comes from badIndexMessage, a negative size throws IllegalArgumentException.
         */
        @JvmStatic
        fun checkPositionIndex(index: Int, size: Int): Int {
            if (index < 0 || index > size) {
                throw IndexOutOfBoundsException(badIndexMessage(index, size, "index"))
            }
            return index
        }


        /**
         * Ensures the truth of an expression involving the state of the calling instance, but not
         * involving any parameters to the calling method.
         *
         * @param expression a boolean expression
         * @throws IllegalStateException if `expression` is false
         */
        @JvmStatic
        fun checkState(expression: Boolean) {
            if (!expression) {
                throw IllegalStateException()
            }
        }
        @JvmStatic
        fun checkStateMessage(
            expression: Boolean,
            errorMessage: Any?
        ) {
            if (!expression) {
                throw IllegalStateException(errorMessage.toString())
            }
        }

        /**
         * Float's hashCode comes from its bit pattern, so 0.0f and -0.0f hash differently while
         * all NaN values hash alike.
         */
        @JvmStatic
        fun floatHashCode(floatValue: Float): Int {
            return java.lang.Float.valueOf(floatValue).hashCode()
        }

        /**
         * Only the positive button is affected; through getActionButton this throws
         * IllegalStateException when the dialog has no buttons layout.
         */
        @JvmStatic
        fun setActionButtonEnabled(dialog: MaterialDialog, enabled: Boolean) =
            getActionButton(dialog, WhichButton.POSITIVE).setEnabled(enabled)

    }

    /**
     * t1 must be a CastClient whose service is a CastDeviceControllerProxy and t2 a TaskResult, or
     * the casts throw. Once sendDeviceRequest returns, the task completes with a null result.
     */
    override fun accept(t1: Any?, t2: Any?) {
        val client: CastClient = t1 as CastClient
        val taskResult = t2 as TaskResult
        val logHelper: LogHelper = CastSession.logHelper
        val proxy = client.getService() as CastDeviceControllerProxy
        proxy.sendDeviceRequest()
        taskResult.setResult(null)
    }

}
