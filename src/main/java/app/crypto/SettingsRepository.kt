/*
 * Reads and writes encrypted settings through CacheCryptoUtils provider calls. The three readers
 * query the setting_global_info table for its _id and value columns and decrypt values with
 * CryptoHelper.decrypt, while savePreviewAds encrypts a JSON payload into setting_rit rows. The
 * readers share one cursor pattern: a row that fails is skipped, a null or failed query falls back
 * to "" or an empty map, and a non-null cursor is closed on every exit path. The companion also
 * reports coroutine exceptions to HandlerRegistry handlers and the thread's uncaught-exception
 * handler, and resumes a continuation with a task's result.
 */
package app.crypto

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.text.TextUtils
import app.security.SecurityHelper
import com.bumptech.glide.manager.m_2
import com.google.gson.internal.LinkedTreeMap
import continuations.Resumable
import coroutines.ResumableTask
import dispatch.DispatchedCall
import dispatch.HandlerRegistry
import factory.ObjectFactory
import kotlinx.coroutines.CoroutineContextKt
import kotlinx.coroutines.internal.DiagnosticCoroutineContextException
import kotlinx.coroutines.internal.ThreadContextKt
import model.GlobalSetting
import org.json.JSONObject
import shared.SharedComponent
import java.util.HashMap
import kotlin.coroutines.CoroutineContext

class SettingsRepository : m_2, ObjectFactory, SharedComponent {
    /**
     * Returns a new, empty LinkedTreeMap on every call, so no two callers share a map.
     */
    override fun create(): Any {
        return LinkedTreeMap<String, Any>()
    }

    companion object {
        /**
         * The four companion fields are four separate instances of this class, and create()
         * behaves the same on each of them.
         */
        @JvmField
        val loggerInstance = SettingsRepository()
        @JvmField
        val coroutineInstance = SettingsRepository()
        @JvmField
        val dataInstance = SettingsRepository()
        @JvmField
        val settingsInstance = SettingsRepository()
        /**
         * Returns the decrypted value of the first row whose _id equals i and whose value decrypts
         * without throwing. A row that fails to decrypt is skipped and the scan goes on. A null
         * cursor makes the !! below throw, and the catch then returns "". If no row decrypts, the
         * result stays "".
         */
        fun getSettingById(context: Context?, i: Int): String? {
            var cursor: Cursor? = null
            var defaultStr: String? = ""
            try {
                cursor = CacheCryptoUtils.queryProvider(
                    context,
                    "setting_global_info",
                    arrayOf("_id", "value"),
                    "_id=?",
                    arrayOf(i.toString()),
                    null
                )
                while (cursor!!.moveToNext()) {
                    try {
                        defaultStr = CryptoHelper.decrypt(cursor.getString(cursor.getColumnIndex("value")))
                        break
                    } catch (e: Exception) {
                    }
                }
            } catch (e: Exception) {
                if (cursor == null) {
                    return ""
                }
            } catch (throwable: Throwable) {
                // Only non-Exception throwables such as Errors reach here; the cursor is closed
                // before the throwable is rethrown.
                cursor?.close()
                throw throwable
            }
            cursor?.close()
            return defaultStr
        }

        /**
         * Maps each row's _id to a GlobalSetting holding its decrypted value. For example, a row
         * with _id 3 that decrypts to the text "null" is stored with value "". A row that fails to
         * read or decrypt is left out, and a repeated _id keeps the later row because put
         * overwrites.
         */
        fun getAllSettings(context: Context?): Map<Int, GlobalSetting> {
            val hashMap = HashMap<Int, GlobalSetting>()
            var cursor: Cursor? = null
            try {
                cursor = CacheCryptoUtils.queryProvider(
                    context,
                    "setting_global_info",
                    arrayOf("_id", "value"),
                    null,
                    null,
                    null
                )
                if (cursor == null) {
                    return hashMap
                }
                while (cursor.moveToNext()) {
                    try {
                        val i = cursor.getInt(cursor.getColumnIndex("_id"))
                        val str = cursor.getString(cursor.getColumnIndex("value"))
                        val entry = GlobalSetting()
                        var decrypted = CryptoHelper.decrypt(str)
                        if ("null" == decrypted) {
                            decrypted = ""
                        }
                        entry.value = decrypted
                        hashMap.put(i, entry)
                    } catch (e: Exception) {
                    }
                }
            } catch (e: Exception) {
                if (cursor == null) {
                    return hashMap
                }
            } catch (throwable: Throwable) {
                cursor?.close()
                throw throwable
            }
            cursor?.close()
            return hashMap
        }

        /**
         * Does nothing unless context and previewAds are non-null and rit, imageMode and
         * previewExtra are all non-empty.
         */
        fun savePreviewAds(context: Context?, rit: String?, imageMode: String?, previewExtra: String?, previewAds: JSONObject?) {
            if (context == null || TextUtils.isEmpty(rit) || TextUtils.isEmpty(imageMode) || TextUtils.isEmpty(previewExtra) || previewAds == null) {
                return
            }
            val payload = JSONObject()
            try {
                payload.put("image_mode", imageMode)
                payload.put("preview_extra", previewExtra)
                payload.put("preview_ads", previewAds)
                // The whole payload is encrypted as one string, so the preview_ads column holds
                // ciphertext of the entire JSON rather than separate fields.
                val encrypt = CryptoHelper.encrypt(payload.toString())
                val contentValues = ContentValues()
                contentValues.put("preview_ads", encrypt)
                // Only rows whose rit column equals rit are written. Any Throwable from building,
                // encrypting or writing is swallowed, so the caller gets no sign of failure.
                CacheCryptoUtils.updateProviderRows(context, "setting_rit", contentValues, "rit=?", arrayOf(rit))
            } catch
                (throwable: Throwable) {
            }
        }

        /**
         * Scans every setting_global_info row until one with _id 16 decrypts, and returns that
         * value. It returns "" when there is no such row, or when the query is null or fails.
         * Unlike getAllSettings, a decrypted "null" is returned unchanged.
         */
        fun getDefaultSetting(context: Context?): String? {
            var cursor: Cursor? = null
            var defaultStr: String? = ""
            try {
                cursor = CacheCryptoUtils.queryProvider(
                    context,
                    "setting_global_info",
                    arrayOf("_id", "value"),
                    null,
                    null,
                    null
                )
                if (cursor == null) {
                    return ""
                }
                while (cursor.moveToNext()) {
                    try {
                        val i = cursor.getInt(cursor.getColumnIndex("_id"))
                        val value = cursor.getString(cursor.getColumnIndex("value"))
                        // the default setting is stored under id 16
                        if (i == 16) {
                            defaultStr = CryptoHelper.decrypt(value)
                            break
                        }
                    } catch (e: Exception) {
                    }
                }
            } catch (e: Exception) {
                if (cursor == null) {
                    return ""
                }
            } catch (throwable: Throwable) {
                cursor?.close()
                throw throwable
            }
            cursor?.close()
            return defaultStr
        }

        /**
         * Calls every registered handler in turn. A handler that throws does not stop the loop;
         * its failure goes straight to the current thread's uncaught-exception handler. After the
         * loop, the original exception always goes to that handler as well.
         */
        fun handleCoroutineException(coroutineContext: CoroutineContext, exception: Throwable) {
            for (handler in HandlerRegistry.handlers) {
                try {
                    handler.handle(exception)
                } catch (handlerFailure: Throwable) {
                    // If the handler rethrew the same exception, it is reported as is. Otherwise
                    // the handler's failure is wrapped in a RuntimeException, which is passed to
                    // SecurityHelper.addSuppressedException together with the original exception.
                    val reported: Throwable = if (exception === handlerFailure) {
                        exception
                    } else {
                        RuntimeException("Exception while trying to handle coroutine exception", handlerFailure)
                            .also { SecurityHelper.addSuppressedException(it, exception) }
                    }
                    val currentThread: Thread = Thread.currentThread()
                    currentThread.uncaughtExceptionHandler.uncaughtException(currentThread, reported)
                }
            }
            try {
                // A failure while attaching the DiagnosticCoroutineContextException is ignored, so
                // the original exception still reaches the handler below.
                SecurityHelper.addSuppressedException(exception, DiagnosticCoroutineContextException(coroutineContext))
            } catch (ignored: Throwable) {
            }
            val currentThread2: Thread = Thread.currentThread()
            currentThread2.uncaughtExceptionHandler.uncaughtException(currentThread2, exception)
        }

        /**
         * The result is a failure when the task's state carries an exception, and a success built
         * from getSuccessfulResult otherwise. When undispatched is false, the result goes directly
         * to delegate. When it is true, it goes to the inner continuation of the DispatchedCall
         * instead.
         */
        fun <T> dispatchResume(task: ResumableTask<T>, delegate: Resumable<T>, undispatched: Boolean) {
            val state = task.takeState()
            val exception: Throwable? = task.getExceptionalResult(state)
            val result = if (exception != null) Result.failure(exception) else Result.success(task.getSuccessfulResult<T>(state))
            if (!undispatched) {
                delegate.resumeWith(result)
                return
            }
            // With undispatched true, delegate must be a DispatchedCall; any other Resumable makes
            // this cast throw ClassCastException.
            val dispatched = delegate as DispatchedCall<T>
            val continuation = dispatched.continuation
            val countOrElement = dispatched.state
            val context = continuation.context
            val oldValue = ThreadContextKt.c(context, countOrElement)
            // completion is computed only when oldValue is not identical to ThreadContextKt.a;
            // otherwise it stays null.
            val completion = if (oldValue !== ThreadContextKt.a) CoroutineContextKt.d(continuation, context, oldValue) else null
            try {
                dispatched.continuation.resumeWith(result)
            } finally {
                // The finally block calls ThreadContextKt.a with the same context and oldValue
                // even if resumeWith throws. It does so when completion is null or
                // clearThreadContext() returns true.
                if (completion == null || completion.clearThreadContext()) {
                    ThreadContextKt.a(context, oldValue)
                }
            }
        }

        /**
         * True only for 1 and 2; for example, 0 and 3 both give false.
         */
        fun isValidState(i: Int): Boolean {
            return i == 1 || i == 2
        }
    }
}
