/*
 * Collects static helpers used across the app: completing a coroutine scope from a directly run
 * block, set and object hashing, byte escaping and hex conversion, stream and file copying,
 * lock-free request counters that saturate, flow wrappers, size-limited debug logging, and
 * dispatch of push commands and intents to registered callbacks, parsers and processors. The
 * companion's debugEnabled and logSilenced flags are shared by the gated logging helpers, so they
 * print nothing until debugEnabled is set and logSilenced is clear. appContext is filled by the
 * first initContext call that gets a non-null context, and later calls leave it alone. The only
 * instance behaviour is creating concurrent maps.
 */
package app.util

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.TextView

import callback.MessageCallback

import codec.ExtraCodec

import com.cosmos.photon.push.thirdparty.oppo.OppoPushCallback
import com.google.android.gms.internal.cast.zzrm

import completion.ExceptionalCompletion

import factory.InstanceFactory

import java.io.Closeable
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStream
import java.io.StringWriter
import java.io.UnsupportedEncodingException
import java.util.Collections
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

import jobstate.JobStates

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.math.min

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.CallbackFlowBuilder
import kotlinx.coroutines.flow.DistinctFlowImpl
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowKt__DistinctKt
import kotlinx.coroutines.flow.StateFlow

import logging.PushLog

import message.CommandMessage
import message.PushMessage

import numeric.NumberUtils

import parser.MessageParser

import processor.MessageProcessor

import provider.InstanceProvider

import push.PushManager
import push.PushRegistry

import scope.ScopeJob

import symbols.Symbol

class CommonUtils : InstanceProvider, InstanceFactory {
    companion object {
        @JvmField val NULL: Symbol = Symbol("NULL", 2)
        @JvmField val UNINITIALIZED: Symbol = Symbol("UNINITIALIZED", 2)
        @JvmField val RESUME_TOKEN: Symbol = Symbol("RESUME_TOKEN", 2)

        /**
         * Runs [block] directly and completes [scope] with its result unless it suspended.
         */
        @JvmStatic
        fun runCoroutineBlock(
            scope: ScopeJob,
            receiver: Any?,
            block: (Any?, Any?) -> Any?
        ): Any? {
            // Any throwable from block becomes an ExceptionalCompletion instead of being thrown
            // here, so a failure goes through the same tryComplete path as a normal result.
            val completed = try {
                block.invoke(receiver, scope)
            } catch (e: Throwable) {
                ExceptionalCompletion(e)
            }
            val suspended = COROUTINE_SUSPENDED
            // If block itself suspended, the scope is left uncompleted and the suspension marker
            // is passed up to the caller unchanged.
            if (completed === suspended) {
                return suspended
            }
            // When tryComplete answers WAITING_CHILDREN the caller is also told the call
            // suspended; an ExceptionalCompletion state rethrows its cause; any other state is
            // unboxed and returned.
            val state = scope.tryComplete(completed)
            if (state === JobStates.WAITING_CHILDREN) {
                return suspended
            }
            if (state is ExceptionalCompletion) {
                throw state.cause
            }
            return JobStates.unbox(state)
        }

        @JvmField val first: CommonUtils = CommonUtils()
        @JvmField val second: CommonUtils = CommonUtils()
        @JvmField val third: CommonUtils = CommonUtils()

        /**
         * These two flags gate logDebug, logDebugWithThrowable, logException and logThrowable,
         * which print only when debugEnabled is true and logSilenced is false; logChunked does not
         * check them itself.
         */
        @JvmField var debugEnabled: Boolean = false
        @JvmField var logSilenced: Boolean = false
        @JvmField var callerClass: Class<*>? = null
        /**
         * Holds the application context stored by initContext and stays null until initContext
         * receives a non-null context.
         */
        @JvmField var appContext: Context? = null

        @JvmStatic
        fun <T> singletonSet(value: T): Set<T> = Collections.singleton(value)

        @JvmStatic
        fun setHashCode(set: Set<*>): Int {
            // Adds up element hash codes with Int overflow wrapping, so the result does not depend
            // on iteration order and follows the java.util.Set hashCode contract; a null element
            // adds 0 through Kotlin's nullable hashCode.
            return set.sumOf { it.hashCode() }
        }

        @JvmStatic
        fun mixHash(oldHash: Int): Int {
            // Both multiplications wrap on Int overflow, and the rotation moves the first
            // product's top 15 bits to the bottom before the second multiply.
            val h = oldHash * -862048943
            return Integer.rotateLeft(h, 15) * 461845907
        }

        @JvmStatic
        fun hashObject(value: Any?): Int = mixHash(value.hashCode())

        @JvmStatic
        fun escapeBytes(bytes: zzrm): String {
            val builder = StringBuilder(bytes.c())
            for (i in 0 until bytes.c()) {
                val b = bytes.a(i)
                // The specific escapes are matched before the printable range, so backslash,
                // single quote and double quote are still escaped although they lie inside
                // 0x20..0x7E; other printable ASCII is copied as is and everything else becomes a
                // three-digit octal escape.
                when (b.toInt()) {
                    0x07 -> builder.append("\\a")
                    0x08 -> builder.append("\\b")
                    0x0C -> builder.append("\\f")
                    0x0A -> builder.append("\\n")
                    0x0D -> builder.append("\\r")
                    0x09 -> builder.append("\\t")
                    0x0B -> builder.append("\\v")
                    0x5C -> builder.append("\\\\")
                    0x27 -> builder.append("\\\'")
                    0x22 -> builder.append("\\\"")
                    in 0x20..0x7E -> builder.append(b.toInt().toChar())
                    else -> {
                        // Octal escape of the byte
                        builder.append('\\')
                        // The three octal digits come from bits 7-6, 5-3 and 2-0; for the signed
                        // byte 0x80, toInt() gives -128, yet ushr 6 and 0x3 still yields 2, then 0
                        // and 0, producing \200, and 0xFF produces \377.
                        builder.append(((b.toInt() ushr 6) and 0x3).toChar() + '0'.code)
                        builder.append(((b.toInt() ushr 3) and 0x7).toChar() + '0'.code)
                        builder.append((b.toInt() and 0x7).toChar() + '0'.code)
                    }
                }
            }
            return builder.toString()
        }

        @JvmStatic
        fun closeQuietly(closeable: Closeable?) {
            try {
                // A null closeable is a no-op; only IOException is caught and logged, so other
                // exceptions from close still propagate.
                closeable?.close()
            } catch (e: IOException) {
                Log.w("TT_TOOLS", e)
            }
        }

        /**
         * Deletes all files below [file]; directories themselves are kept.
         */
        @JvmStatic
        fun deleteRecursively(file: File) {
            // Recurses into every entry; a directory whose listFiles returns null is left as it
            // is.
            if (file.isDirectory) {
                file.listFiles()?.forEach {
                    deleteRecursively(it)
                }
            } else {
                file.delete()
            }
        }

        @JvmStatic
        fun copyFileToStream(output: OutputStream, file: File) {
            var input: FileInputStream? = null
            try {
                // Copies in 1 MiB (0x100000-byte) reads until read returns -1; a missing file or
                // an I/O error is logged rather than thrown, so the method returns normally even
                // after a partial copy. Only the input is closed here, and output stays open for
                // the caller.
                input = FileInputStream(file)
                val buffer = ByteArray(0x100000)
                while (true) {
                    val read = input.read(buffer)
                    if (read == -0x01) break
                    output.write(buffer, 0, read)
                }
            } catch (e: FileNotFoundException) {
                Log.w("TT_TOOLS", e)
            } catch (e: IOException) {
                Log.w("TT_TOOLS", e)
            } finally {
                closeQuietly(input)
            }
        }

        @JvmStatic
        fun bytesToHex(bytes: ByteArray?): String {
            // Null and empty arrays both give an empty string.
            if (bytes == null || bytes.isEmpty()) return ""
            return buildString {
                for (i in bytes.indices) {
                    // Masking with 0xFF turns the signed byte into 0..255, so -1 becomes ff rather
                    // than a negative value; single-digit results get a leading zero, e.g. 10
                    // becomes 0a, giving two lowercase digits per byte.
                    val number = bytes[i].toInt() and 0xFF
                    val hex = Integer.toHexString(number)
                    if (hex.length == 1) append('0')
                    append(hex)
                }
            }
        }

        @JvmStatic
        fun closeInputStream(input: InputStream?) {
            try {
                // Same quiet close as closeQuietly but with a fixed message that leaves the
                // exception out; closeOutputStream below does the same for output streams.
                input?.close()
            } catch (e: IOException) {
                Log.e("IOUtil", "closeSecure IOException")
            }
        }

        @JvmStatic
        fun closeOutputStream(output: OutputStream?) {
            try {
                output?.close()
            } catch (e: IOException) {
                Log.e("IOUtil", "closeSecure IOException")
            }
        }

        @JvmStatic
        @Throws(IOException::class)
        fun copyStream(
            readStream: InputStream,
            writeStream: OutputStream,
            bufferSize: Int
        ): Long {
            // Copies until read reports end of stream with a negative count and returns the total
            // written, e.g. a 10-byte stream with bufferSize 4 is copied as 4, 4 and 2 bytes and
            // returns 10; neither stream is closed and IOException reaches the caller.
            val buffer = ByteArray(bufferSize)
            var read = readStream.read(buffer)
            var byteCount = 0L
            while (read >= 0) {
                writeStream.write(buffer, 0, read)
                byteCount += read
                read = readStream.read(buffer)
            }
            return byteCount
        }

        @JvmStatic
        fun <T> callbackFlow(block: suspend ProducerScope<T>.() -> Unit): Flow<T> {
            return CallbackFlowBuilder(block)
        }

        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun compareNullable(left: Comparable<*>?, right: Comparable<*>?): Int = when {
            // Identity is tested first, so two nulls or the same instance compare as 0 without
            // calling compareTo; otherwise null orders before any non-null value.
            left === right -> 0
            left == null -> -1
            right == null -> 1
            else -> (left as Comparable<Any>).compareTo(right)
        }

        @JvmStatic
        fun checkToIndex(toIndex: Int, size: Int) {
            // Only the upper bound is checked, and a toIndex equal to size is accepted as an
            // exclusive end.
            if (toIndex > size) {
                throw IndexOutOfBoundsException("toIndex ($toIndex) is greater than size ($size).")
            }
        }

        /**
         * Adds [n] to [requested], capping at [Long.MAX_VALUE] on overflow; returns the previous value.
         */
        @JvmStatic
        fun getAndAddClamped(requested: AtomicLong, n: Long): Long {
            while (true) {
                // Compare-and-set retry loop: if another thread changed the value between get and
                // compareAndSet, the step repeats with the fresh value. Overflow shows up as a
                // negative sum, e.g. Long.MAX_VALUE - 1 plus 5 wraps negative and is stored as
                // Long.MAX_VALUE.
                val l = requested.get()
                val newVal = l + n
                val actual = if (newVal < 0L) Long.MAX_VALUE else newVal
                if (requested.compareAndSet(l, actual)) {
                    return l
                }
            }
        }

        @JvmStatic
        fun reduceRequested(requested: AtomicLong, n: Long): Long {
            while (true) {
                val l = requested.get()
                // Long.MAX_VALUE counts as an unbounded request and is never decreased. Otherwise
                // n is subtracted: 10 minus 3 stores and returns 7, while 2 minus 3 throws
                // IllegalStateException from check. Unlike getAndAddClamped, this returns the new
                // value.
                if (l == Long.MAX_VALUE) {
                    return Long.MAX_VALUE
                }
                val newVal = l - n
                check(newVal >= 0L) { "More produced than requested: $newVal" }
                if (requested.compareAndSet(l, newVal)) {
                    return newVal
                }
            }
        }

        @JvmStatic
        fun <T> distinctFlow(flow: Flow<T>): Flow<T> {
            // A StateFlow is returned unchanged, with no wrapper.
            if (flow is StateFlow<*>) {
                return flow
            }
            val keySelector = FlowKt__DistinctKt.a
            val areEquivalent = FlowKt__DistinctKt.b
            // A DistinctFlowImpl already built with the same keySelector and areEquivalent
            // objects, compared by identity, is returned as is, so repeated calls do not stack
            // wrappers; any other flow gets a new DistinctFlowImpl.
            if (flow is DistinctFlowImpl<*> && flow.b === keySelector && flow.c_3 === areEquivalent) {
                return flow
            }
            return DistinctFlowImpl(flow, keySelector, areEquivalent)
        }

        @JvmStatic
        @Throws(IOException::class)
        fun file(file: File): String {
            // Reads the whole file as UTF-8 text in 8192-character steps. use closes the reader,
            // and with it the file stream, even when reading throws, and FileNotFoundException or
            // any other IOException reaches the caller.
            return InputStreamReader(FileInputStream(file), Charsets.UTF_8).use { reader ->
                val writer = StringWriter()
                val buffer = CharArray(8192)
                var read = reader.read(buffer)
                while (read >= 0) {
                    writer.write(buffer, 0, read)
                    read = reader.read(buffer)
                }
                writer.toString()
            }
        }

        @JvmStatic
        fun initContext(context: Context?) {
            // Only the first non-null context is stored, and as its applicationContext rather than
            // the context itself, so passing an Activity does not keep that Activity referenced.
            if (context != null && appContext == null) {
                appContext = context.applicationContext
            }
        }

        @JvmStatic
        fun logDebug(tag: String?, text: String?) {
            // Returns before any work when debug logging is off or silenced; the other gated
            // helpers below make the same check.
            if (!debugEnabled || logSilenced) return
            logChunked(tag, text, null)
        }

        @JvmStatic
        fun logDebugWithThrowable(tag: String?, text: String?, t: Throwable?) {
            if (!debugEnabled || logSilenced) return
            logChunked(tag, text, t)
        }

        @JvmStatic
        fun logException(exception: Exception?) {
            if (!debugEnabled || logSilenced) return
            Log.e("Exception", "", exception)
        }

        @JvmStatic
        fun logThrowable(tag: String?, t: Throwable?) {
            if (!debugEnabled || logSilenced) return
            logChunked(tag, "", t)
        }

        /**
         * Logs [text] in pieces of at most 4000 bytes, cutting at line breaks where possible.
         */
        @JvmStatic
        fun logChunked(tag: String?, text: String?, t: Throwable?) {
            try {
                if (text != null) {
                    val bytes = text.toByteArray()
                    val length: Int = bytes.size
                    // Length is measured in UTF-8 bytes, and text of up to 4000 bytes goes out in
                    // a single Log.i call together with t.
                    if (length <= 4000) {
                        Log.i(tag, text, t)
                    } else {
                        var i = 0
                        var end: Int
                        // Each pass scans the window ending at i + 4000 backwards for the last
                        // newline byte (10). If one is found the piece ends there and end++ skips
                        // the newline; otherwise a full 4000-byte piece is logged. For 9000 bytes
                        // without newlines this logs 0..4000 and 4000..8000 here and the last 1000
                        // bytes after the loop, while a newline at index 3000 ends the first piece
                        // at 3000 bytes and starts the next at 3001.
                        while (i < length - 4000) {
                            end = min(i + 4000, bytes.size - 1)
                            for (j in end downTo end - 4000 + 1) {
                                if (bytes[j].toInt() == 10) {
                                    end = j
                                    break
                                }
                            }
                            val chunkLength = end - i
                            Log.i(tag, String(bytes, i, chunkLength), null)
                            if (chunkLength < 4000) {
                                end++
                            }
                            i = end
                        }
                        // Only this final piece carries t, so a throwable is logged once, after
                        // all of the text.
                        if (length > i) {
                            Log.i(tag, String(bytes, i, length - i), t)
                        }
                    }
                } else { Log.i(tag, null, t) }
            } catch (e: Exception) {
                // A failure while splitting is reported through logException, which prints only
                // when debug logging is on.
                logException(e)
            }
        }

        @JvmStatic
        fun hexStringToBytes(hex: String?): ByteArray {
            // Null or empty input yields an empty array.
            if (TextUtils.isEmpty(hex)) return ByteArray(0)
            val upperCase = hex!!.uppercase(Locale.ENGLISH)
            val charsLength = upperCase.length
            // Halving with integer division drops an odd trailing character, e.g. "ABC" gives one
            // byte.
            val bytesLength = charsLength / 2
            val result = ByteArray(bytesLength)
            try {
                val bytes = upperCase.toByteArray(Charsets.UTF_8)
                for (index in 0 until bytesLength) {
                    // Each character is parsed on its own by Byte.decode as a hex digit; the first
                    // is shifted into the high nibble and combined with the second, so "1a"
                    // becomes 0x1A.
                    val high: Byte = (java.lang.Byte.decode("0x" + String(bytes, index * 2, 1, Charsets.UTF_8)).toInt() shl 4).toByte()
                    val low: Byte = java.lang.Byte.decode("0x" + String(bytes, index * 2 + 1, 1, Charsets.UTF_8))
                    result[index] = (high.toInt() xor low.toInt()).toByte()
                }
            } catch (e: UnsupportedEncodingException) {
                Log.e("HexUtil", "hex string 2 byte UnsupportedEncodingException or NumberFormatException : ${e.message}")
            } catch (e: NumberFormatException) {
                Log.e("HexUtil", "hex string 2 byte UnsupportedEncodingException or NumberFormatException : ${e.message}")
            } catch (e: Exception) {
                Log.e("HexUtil", "byte array 2 hex string exception : ${e.message}")
            }
            // After a parse error the array keeps the bytes decoded so far and zeros after them,
            // e.g. "1AZZ" gives 0x1A, 0x00.
            return result
        }

        @JvmStatic
        fun parseCommandMessage(context: Context?, message: CommandMessage?, pushManager: PushManager?) {
            // The arguments are checked in turn; the first missing one is logged and nothing is
            // dispatched.
            if (context == null) {
                PushLog.e("context is null , please check param of parseCommandMessage(2)")
                return
            }
            if (message == null) {
                PushLog.e("message is null , please check param of parseCommandMessage(2)")
                return
            }
            if (pushManager == null) {
                PushLog.e("pushManager is null , please check param of parseCommandMessage(2)")
                return
            }
            val callback: OppoPushCallback? = pushManager.pushCallback
            if (callback == null) {
                PushLog.e("pushManager.getPushCallback() is null , please check param of parseCommandMessage(2)")
                return
            }
            // Dispatches on the command code to the matching OppoPushCallback method, passing
            // responseCode in each branch; codes not listed are ignored.
            when (message.command) {
                12289 -> {
                    val responseCode = message.responseCode
                    // The register id is stored on pushManager only for response code 0, and
                    // before onRegister runs, so the callback can already read the new id.
                    if (responseCode == 0) {
                        pushManager.registerId = message.content
                    }
                    callback.onRegister(responseCode, message.content)
                }
                12290 -> callback.onUnRegister(message.responseCode)
                // Alias, tag and account results parse content into lists through
                // CommandMessage.parseList with their own key names; the account commands also use
                // the "tags" key.
                12292 -> callback.onSetAliases(message.responseCode, CommandMessage.parseList(message.content, "alias", "aliasId", "aliasName"))
                12293 -> callback.onGetAliases(message.responseCode, CommandMessage.parseList(message.content, "alias", "aliasId", "aliasName"))
                12294 -> callback.onUnsetAliases(message.responseCode, CommandMessage.parseList(message.content, "alias", "aliasId", "aliasName"))
                12295 -> callback.onSetTags(message.responseCode, CommandMessage.parseList(message.content, "tags", "tagId", "tagName"))
                12296 -> callback.onGetTags(message.responseCode, CommandMessage.parseList(message.content, "tags", "tagId", "tagName"))
                12297 -> callback.onUnsetTags(message.responseCode, CommandMessage.parseList(message.content, "tags", "tagId", "tagName"))
                12298 -> callback.onSetPushTime(message.responseCode, message.content)
                12301 -> callback.onSetUserAccounts(message.responseCode, CommandMessage.parseList(message.content, "tags", "accountId", "accountName"))
                12302 -> callback.onGetUserAccounts(message.responseCode, CommandMessage.parseList(message.content, "tags", "accountId", "accountName"))
                12303 -> callback.onUnsetUserAccounts(message.responseCode, CommandMessage.parseList(message.content, "tags", "accountId", "accountName"))
                // Push status and notification status content is turned into an Int by
                // NumberUtils.parseInt before it reaches the callback.
                12306 -> callback.onGetPushStatus(message.responseCode, NumberUtils.parseInt(message.content))
                12309 -> callback.onGetNotificationStatus(message.responseCode, NumberUtils.parseInt(message.content))
                else -> {}
            }
        }

        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun parseIntent(context: Context?, intent: Intent?, callback: MessageCallback?) {
            val error: String
            if (context == null) {
                error = "context is null , please check param of parseIntent()"
            } else if (intent == null) {
                error = "intent is null , please check param of parseIntent()"
            } else {
                if (callback != null) {
                    // 4096 is kept when the type extra cannot be decoded or parsed as an Int; that
                    // failure is only logged.
                    var type = 4096
                    try {
                        type = Integer.parseInt(ExtraCodec.decode(intent.getStringExtra("type")))
                    } catch (e: Exception) {
                        PushLog.e("MessageParser--getMessageByIntent--Exception:" + e.message)
                    }
                    PushLog.d("MessageParser--getMessageByIntent--type:$type")
                    val messages = ArrayList<PushMessage>()
                    // Every registered parser gets the same context, type and intent, and each
                    // non-null result is collected, so one intent may yield several messages.
                    for (parser in PushRegistry.instance.messageParsers as ArrayList<MessageParser?>) {
                        if (parser != null) {
                            val parsed = parser.parse(context, type, intent)
                            if (parsed != null) {
                                messages.add(parsed)
                            }
                        }
                    }
                    // All parsing finishes before processing starts; each message is then passed,
                    // with the callback, to every registered processor in list order.
                    for (parsed in messages) {
                        if (parsed != null) {
                            for (processor in PushRegistry.instance.messageProcessors as ArrayList<MessageProcessor?>) {
                                if (processor != null) {
                                    processor.process(context, parsed, callback)
                                }
                            }
                        }
                    }
                    return
                }
                error = "callback is null , please check param of parseIntent()"
            }
            // Reached only when context, intent or callback is missing, because the successful
            // path returns earlier.
            PushLog.e(error)
        }

        /**
         * Shows [text] (or the text resolved from [textRes]) in [textView], or hides it when there is none.
         * Set bits of [defaultsMask] mark arguments that fall back to their defaults.
         */
        @JvmStatic
        fun populateText(
            dialog: com.afollestad.materialdialogs.a_2,
            textView: TextView,
            textRes: Int?,
            text: CharSequence?,
            fallback: Int,
            typeface: Typeface?,
            textColor: Int?,
            defaultsMask: Int
        ) {
            // Each checked bit of defaultsMask discards the passed argument: 2 for textRes, 4 for
            // text, 8 for fallback (which becomes 0) and 0x20 for textColor. A mask of 4, for
            // example, ignores text and resolves the content from textRes and fallback.
            val res = if ((defaultsMask and 2) != 0) null else textRes
            var content = if ((defaultsMask and 4) != 0) null else text
            val fallbackRes = if ((defaultsMask and 8) != 0) 0 else fallback
            val color = if ((defaultsMask and 0x20) != 0) null else textColor
            // Explicit text wins, and the resource lookup runs only when no text is left after
            // masking.
            if (content == null) {
                content = DialogUtils.resolveText(dialog, res, fallbackRes, 8)
            }
            if (content != null) {
                // The parent is made visible along with the text view; when there is no content
                // only the text view is hidden and the parent keeps its current visibility.
                val parent = textView.parent as View
                parent.visibility = View.VISIBLE
                textView.visibility = View.VISIBLE
                textView.text = content
                if (typeface != null) {
                    textView.typeface = typeface
                }
                // color is passed on even when it is null, so DialogUtils.setTextColor handles the
                // missing colour.
                DialogUtils.INSTANCE.setTextColor(textView, dialog.m, color, null)
            } else {
                textView.visibility = View.GONE
            }
        }

        @JvmStatic
        fun adTypeName(type: Int): String {
            // Maps the listed type codes to display labels; 4, 6 and any other unlisted code give
            // an empty string.
            return when (type) {
                1 -> "Banner"
                2 -> "\u63d2\u5c4f"
                3 -> "\u5f00\u5c4f"
                5 -> "Feed\u6d41"
                7 -> "\u6fc0\u52b1\u89c6\u9891"
                8 -> "\u5168\u5c4f\u89c6\u9891"
                9 -> "Draw"
                10 -> "\u63d2\u5168\u5c4f"
                else -> ""
            }
        }
    }

    /**
     * Creates a new, empty [ConcurrentHashMap].
     */
    override fun createConcurrentMap(): Any = ConcurrentHashMap<Any, Any>()
}
