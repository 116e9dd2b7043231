/*
 * A grab-bag of static helpers, gathered in the companion of a factory whose create() hands out
 * empty TreeMaps. The largest group is AES/CBC/PKCS5Padding text encryption. encryptString and
 * decryptString decode a hex key and pass it to encryptWithKey and decryptWithKey, which in turn
 * call aesCbcEncrypt and aesCbcDecrypt. In the text form, the random IV's hex is woven into the
 * ciphertext's hex, and getIv and getEncryptData pull the two apart again. Every crypto failure is
 * logged through SecurityHelper and returned as an empty string or array, never thrown. The other
 * helpers cover coroutine jobs, logging, APK signing-block payloads, compact hash-table storage,
 * Rx error routing, reflection, content-provider access and reading style attributes.
 */
package app.crypto

import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.content.res.TypedArray
import android.database.Cursor
import android.graphics.Bitmap
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import android.util.TypedValue
import android.view.View
import apk.ApkSigningBlockReader
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.input.getInputField
import com.afollestad.materialdialogs.input.getInputLayout
import com.meituan.android.walle.SignatureNotFoundException
import common.CommonHelper
import dispatch.ReusableContinuation
import factory.ObjectFactory
import hashing.HashHelper
import java.io.Closeable
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.io.UnsupportedEncodingException
import java.lang.reflect.Method
import java.nio.ByteBuffer
import java.nio.channels.FileChannel
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.text.SimpleDateFormat
import java.util.Arrays
import java.util.Locale
import java.util.TreeMap
import java.util.concurrent.CancellationException
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import jobs.ActiveState
import jobs.CancellableTask
import jobs.CompletedTask
import jobs.CompletedWithError
import jobs.CompletedWithHandler
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlin.math.max
import kotlin.reflect.KClass
import markers.StateMarkers
import random.RandomUtils
import rx.Observer
import rx.exceptions.CompositeException
import rx.exceptions.OnCompletedFailedException
import rx.exceptions.OnErrorFailedException
import rx.exceptions.OnErrorNotImplementedException
import rx.exceptions.OnErrorThrowable
import app.security.SecurityHelper
import tasks.TaskContinuation

class CacheCryptoUtils : ObjectFactory {

    fun setBitmap(lastBitmap: Bitmap?) {
        throw NullPointerException()
    }

    /**
     * Each call builds a new, empty TreeMap with natural ordering, so keys put into it must be
     * mutually Comparable.
     */
    override fun create(): Any = TreeMap<Any, Any>()

    companion object {

        // A mutable global switch. logDownload reads it and writes nothing while it is false.
        @JvmField
        var debug = false

        @JvmField
        var initialized = false

        // isSha256Supported only checks whether this array holds "SHA-256". Since the array's
        // elements can be changed, replacing that entry turns off sha256Hex and generateSHA.
        @JvmField
        val shaAlgorithms = arrayOf("SHA-256", "SHA-384", "SHA-512")

        @JvmField
        val defaultInstance = CacheCryptoUtils()

        @JvmField
        val secondaryInstance = CacheCryptoUtils()

        @JvmField
        val tertiaryInstance = CacheCryptoUtils()

        // When the context has no Job, this does nothing. When it has one that is no longer active
        // (cancelling, cancelled or completed), it throws that job's cancellation exception, which
        // lets long loops stop early.
        @OptIn(InternalCoroutinesApi::class)
        @JvmStatic
        fun ensureActive(context: CoroutineContext) {
            val job = context[Job.Key]
            if (job != null && !job.isActive) {
                throw job.getCancellationException()
            }
        }

        // Cancels the context's Job with the given cause. If the context carries no Job, the call
        // is silently ignored.
        @JvmStatic
        fun cancelJob(context: CoroutineContext, cancellationException: CancellationException) {
            val job = context[Job.Key]
            job?.cancel(cancellationException)
        }

        // Passing null as the parent gives a root CompletableJob that is tied to no other job's
        // lifecycle.
        @JvmStatic
        fun createEmptyJob(): CompletableJob = Job(null)

        // Null or empty text is dropped, so Log.i is never called with an empty message.
        @JvmStatic
        fun logInfo(info: String?) {
            if (info != null && !TextUtils.isEmpty(info)) {
                Log.i("HttpProxyCacheDebuger", info)
            }
        }

        @JvmStatic
        fun logWarning(tag: String, message: String?) {
            if (message != null && !TextUtils.isEmpty(message)) {
                Log.w(tag, message)
            }
        }

        @JvmStatic
        fun logCacheWarning(message: String?) {
            logWarning("HttpProxyCacheDebuger", message)
        }

        // The message is logged only when non-empty, but the stack trace is printed in every case,
        // even with no message.
        @JvmStatic
        fun printError(message: String?, e: Exception) {
            if (!TextUtils.isEmpty(message)) {
                Log.e("HttpProxyCacheDebuger", message!!)
            }
            e.printStackTrace()
        }

        // Writes nothing unless the debug flag is set. The text is prefixed with a marker so
        // download lines can be filtered.
        @JvmStatic
        fun logDownload(message: String) {
            if (debug) {
                Log.d("OpenImage", "download---->$message")
            }
        }

        // The key arrives as hex text. For example, 32 hex characters decode to 16 bytes, the
        // smallest length allowed. An empty content or key, or a decoded key under 16 bytes,
        // returns "" before any encryption is tried.
        @JvmStatic
        fun encryptString(
            content: String?,
            key: String?
        ): String {
            if (TextUtils.isEmpty(content)) {
                SecurityHelper.logSecurityError(
                    "CBC",
                    "encrypt 1 content is null"
                )
                //明文及秘钥不能为空
                return ""
            }

            if (TextUtils.isEmpty(key)) {
                SecurityHelper.logSecurityError(
                    "CBC",
                    "encrypt 1 key is null"
                )
                // both content and key can not be null
                return ""
            }

            // The 16-byte check is on the decoded bytes, not the hex length. A 30-character hex
            // key decodes to 15 bytes and is rejected.
            val rawKey = SecurityHelper.hexStringToBytes(key!!)
            if (rawKey.size < 16) {
                SecurityHelper.logSecurityError(
                    "CBC",
                    "encrypt 1 key error: 1 key length less than 16 bytes."
                )
                return ""
            }

            return encryptWithKey(content!!, rawKey)
        }

        /**
         * 功能描述：字符串使用AES/CBC/PKCS5PADDING算法加密
         *
         * @param content 要被加密的明文，不能为空
         * @param rawKey  加密的密钥，不能为空
         * @return 返回密文，如果加密失败返回为 ""
         */
        @JvmStatic
        fun encryptWithKey(
            content: String?,
            rawKey: ByteArray?
        ): String {
            var result = ""
            if (TextUtils.isEmpty(content)) {
                SecurityHelper.logSecurityError(
                    "CBC",
                    "encrypt 2 content is null"
                )
                return result
            }
            if (rawKey == null) {
                SecurityHelper.logSecurityError(
                    "CBC",
                    "encrypt 2 key is null"
                )
                // both content and key can not be null
                return result
            }

            if (rawKey.size < 16) {
                SecurityHelper.logSecurityError(
                    "CBC",
                    "encrypt 2 key error: 2 key length less than 16 bytes."
                )
                return result
            }

            // A new IV for each call means equal plaintexts under the same key give different
            // outputs. The IV travels inside the returned string, so decryptWithKey needs no
            // separate IV.
            val iv = RandomUtils.randomBytes(16)

            //加密数据
            val encryptContent: ByteArray
            // These guards repeat the checks above. Each failing branch leaves encryptContent
            // empty, which skips the hex mixing and returns "".
            if (TextUtils.isEmpty(content)) {
                SecurityHelper.logSecurityError(
                    "CBC",
                    "encrypt 5 content is null"
                )
                encryptContent = ByteArray(0)
            } else if (rawKey.size < 16) {
                SecurityHelper.logSecurityError(
                    "CBC",
                    "encrypt 5 key error: 5 key length less than 16 bytes."
                )
                encryptContent = ByteArray(0)
            } else if (iv.size < 16) {
                SecurityHelper.logSecurityError(
                    "CBC",
                    "encrypt 5 iv error: 5 iv length less than 16 bytes."
                )
                encryptContent = ByteArray(0)
            } else {
                encryptContent = try {
                    aesCbcEncrypt(content!!.toByteArray(charset("UTF-8")), rawKey, iv)
                } catch (e: UnsupportedEncodingException) {
                    SecurityHelper.logSecurityError(
                        "CBC",
                        " cbc encrypt data error" + e.message
                    )
                    ByteArray(0)
                }
            }

            //加密后的数据不为空
            if (encryptContent.isNotEmpty()) {
                // Both parts are converted to hex before mixing. A 16-byte IV always gives 32 hex
                // characters, which is what getIv expects to slice back out.
                val hexIv = SecurityHelper.bytesToHex(iv)
                val hexContent = SecurityHelper.bytesToHex(encryptContent)
                if (TextUtils.isEmpty(hexIv) || TextUtils.isEmpty(hexContent)) {
                    return result
                }

                try {
                    // For a 16-byte ciphertext (content up to 15 bytes, 32 hex characters), the
                    // output is 64 characters: cipher[0,6) iv[0,6) cipher[6,10) iv[6,16)
                    // cipher[10,16) iv[16,32) cipher[16,32). The IV then sits at result positions
                    // 6-12, 16-26 and 32-48. PKCS5 padding makes the ciphertext at least 16 bytes,
                    // so substring(10, 16) stays in range.
                    result = hexContent.substring(0, 6) +
                            hexIv.substring(0, 6) +
                            hexContent.substring(6, 10) +
                            hexIv.substring(6, 16) +
                            hexContent.substring(10, 16) +
                            hexIv.substring(16) +
                            hexContent.substring(16)
                } catch (e: Exception) {
                    SecurityHelper.logSecurityError(
                        "CBC",
                        "mix exception: " + e.message
                    )
                }
            }
            return result
        }

        // Byte-level counterpart of encryptWithKey that simply prepends the IV. For example, 5
        // content bytes pad to 16 cipher bytes, giving a 32-byte result with bytes 0-15 as the IV.
        // An empty or null content, or a bad key, returns an empty array.
        @JvmStatic
        fun encryptWithRandomIv(
            content: ByteArray?,
            rawKey: ByteArray?
        ): ByteArray {
            val iv = RandomUtils.randomBytes(16)
            val encryptContent = aesCbcEncrypt(content, rawKey, iv)
            // aesCbcEncrypt reports every failure as an empty array, so comparing with an empty
            // array is the only failure test needed here.
            if (encryptContent.contentEquals(ByteArray(0))) {
                SecurityHelper.logSecurityError(
                    "CBC",
                    "encrypt encryptContent is null"
                )
                return ByteArray(0)
            }
            // 将iv添加到密文前面
            val encryptData = ByteArray(iv.size + encryptContent.size)
            // Layout is iv || ciphertext. A reader must split off the first 16 bytes as the IV
            // before decrypting the rest.
            System.arraycopy(iv, 0, encryptData, 0, iv.size)
            System.arraycopy(encryptContent, 0, encryptData, iv.size, encryptContent.size)
            return encryptData
        }

        /**
         * 功能描述：字符串使用AES/CBC/PKCS5PADDING算法解密
         *
         * @param content 要被解密的密文，不能为空
         * @param rawKey  解密密钥，不能为空
         * @return 返回解密后的明文，如果解密失败返回为 ""
         */
        @JvmStatic
        fun decryptString(
            content: String?,
            rawKey: String?
        ): String {
            if (TextUtils.isEmpty(content)) {
                SecurityHelper.logSecurityError(
                    "CBC",
                    "decrypt 1 content is null"
                )
                //明文及秘钥不能为空
                return ""
            }

            if (TextUtils.isEmpty(rawKey)) {
                SecurityHelper.logSecurityError(
                    "CBC",
                    "decrypt 1 key is null"
                )
                // both content and key can not be null
                return ""
            }
            // As in encryptString, the key is hex text and must decode to at least 16 bytes. The
            // content is the mixed hex string made by encryptWithKey.
            val key = SecurityHelper.hexStringToBytes(rawKey!!)
            if (key.size < 16) {
                SecurityHelper.logSecurityError(
                    "CBC",
                    "decrypt 1 key error: 1 key length less than 16 bytes."
                )
                return "";
            }
            return decryptWithKey(content!!, key)
        }

        /**
         * 功能描述：字符串使用AES/CBC/PKCS5PADDING算法解密
         *
         * @param content 要被解密的密文，不能为空
         * @param rawKey  解密密钥，不能为空
         * @return 返回解密后的明文，如果解密失败返回为 ""
         */
        @JvmStatic
        fun decryptWithKey(
            content: String?,
            rawKey: ByteArray?
        ): String {
            var result = ""
            if (TextUtils.isEmpty(content)) {
                SecurityHelper.logSecurityError(
                    "CBC",
                    "decrypt 2 content is null"
                )
                return result
            }
            if (rawKey == null) {
                SecurityHelper.logSecurityError(
                    "CBC",
                    "decrypt 2 key is null"
                )
                // both content and key can not be null
                return result
            }

            if (rawKey.size < 16) {
                SecurityHelper.logSecurityError(
                    "CBC",
                    "decrypt 2 key error: 2 key length less than 16 bytes."
                )
                return result
            }

            // Both helpers return "" if the string is too short to slice. For instance, a
            // 40-character input fails getIv at substring(32, 48), and that empty result is caught
            // by the check below.
            val ivHex = getIv(content)
            val encryptWordHex: String? = getEncryptData(content)
            if (TextUtils.isEmpty(ivHex)) {
                SecurityHelper.logSecurityError(
                    "CBC",
                    "decrypt 2 iv is null"
                )
                return result
            }

            if (TextUtils.isEmpty(encryptWordHex)) {
                SecurityHelper.logSecurityError(
                    "CBC",
                    "decrypt 2 encrypt content is null"
                )
                return result
            }

            // A correctly mixed string yields 32 IV hex characters, which decode to exactly 16
            // bytes. A shorter decode is rejected by the iv.size check further down.
            val iv = SecurityHelper.hexStringToBytes(ivHex)

            if (TextUtils.isEmpty(encryptWordHex)) {
                SecurityHelper.logSecurityError(
                    "CBC",
                    "decrypt 4 content is null"
                )
            } else if (rawKey.size < 16) {
                SecurityHelper.logSecurityError(
                    "CBC",
                    "decrypt 4 key error: 4 key length less than 16 bytes."
                )
            } else if (iv.size < 16) {
                SecurityHelper.logSecurityError(
                    "CBC",
                    "decrypt 4 iv error: 4 iv length less than 16 bytes."
                )
            } else {
                //解密数据
                try {
                    // aesCbcDecrypt returns an empty array for a wrong key or bad padding.
                    // Decoding that gives "", so callers see the same empty result as for
                    // malformed input.
                    val decryptContent = aesCbcDecrypt(SecurityHelper.hexStringToBytes(encryptWordHex!!), rawKey, iv)
                    //解密数据转换为String
                    result = String(decryptContent, charset("UTF-8"))
                } catch (e: UnsupportedEncodingException) {
                    SecurityHelper.logSecurityError(
                        "CBC",
                        " cbc decrypt data error" + e.message
                    )
                }
            }

            return result
        }

        // Inverse of the IV placement in encryptWithKey. It joins result positions [6,12), [16,26)
        // and [32,48), giving 6 + 10 + 16 = 32 hex characters. Any out-of-range slice is caught,
        // logged and turned into "".
        private fun getIv(content: String?): String {
            var result = ""
            if (!TextUtils.isEmpty(content)) {
                try {
                    result = (content!!.substring(6, 12)
                            + content.substring(16, 26)
                            + content.substring(32, 48))
                } catch (e: Exception) {
                    SecurityHelper.logSecurityError(
                        "CBC",
                        "getIv exception : " + e.message
                    )
                }
            }
            return result
        }

        // Inverse of the ciphertext placement. It joins [0,6), [12,16), [26,32) and everything
        // from 48 on, in that order, to rebuild the ciphertext hex. A string shorter than 48
        // characters throws inside substring and returns "".
        private fun getEncryptData(content: String?): String {
            var result = ""
            if (!TextUtils.isEmpty(content)) {
                try {
                    result = (content!!.substring(0, 6)
                            + content.substring(12, 16)
                            + content.substring(26, 32)
                            + content.substring(48))
                } catch (e: Exception) {
                    SecurityHelper.logSecurityError(
                        "CBC",
                        "get encryptword exception : " + e.message
                    )
                }
            }
            return result
        }

        /**
         * 功能描述：AES/CBC/PKCS5PADDING算法加密
         *
         * @param content   要被加密的明文，不能为空
         * @param key     加密的密钥，不能为空
         * @param iv      iv vector字节数组，长度不能小于16字节
         */
        @JvmStatic
        fun aesCbcEncrypt(content: ByteArray?, key: ByteArray?, iv: ByteArray): ByteArray {

            if (null == content) {
                SecurityHelper.logSecurityError(
                    "CBC",
                    "encrypt 6 content is null"
                )
                return ByteArray(0)
            }

            if (content.isEmpty()) {
                SecurityHelper.logSecurityError(
                    "CBC",
                    "encrypt 6 content length is 0"
                )
                return ByteArray(0)
            }

            if (null == key) {
                SecurityHelper.logSecurityError(
                    "CBC",
                    "encrypt 6 key is null"
                )
                return ByteArray(0)
            }
            if (key.size < 16) {
                SecurityHelper.logSecurityError(
                    "CBC",
                    "encrypt 6 key error: 6 key length less than 16 bytes."
                )
                return ByteArray(0)
            }

            if (iv.size < 16) {
                SecurityHelper.logSecurityError(
                    "CBC",
                    "encrypt 6 iv error: 6 iv length less than 16 bytes."
                )
                return ByteArray(0)
            }

            // Key length is only checked for a lower bound. AES itself accepts 16, 24 or 32 bytes,
            // and other lengths fail in cipher.init with InvalidKeyException, which is logged
            // below.
            val secretKey = SecretKeySpec(key, "AES")
            val cipher: Cipher
            try {
                cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
                cipher.init(Cipher.ENCRYPT_MODE, secretKey, IvParameterSpec(iv))
                // doFinal adds PKCS5 padding, so the output is the input length rounded up to the
                // next multiple of 16. A 16-byte input becomes 32 bytes.
                return cipher.doFinal(content)
            } catch (e: NoSuchAlgorithmException) {
                SecurityHelper.logSecurityError(
                    "CBC",
                    "NoSuchAlgorithmException: " + e.message
                )
            } catch (e: NoSuchPaddingException) {
                SecurityHelper.logSecurityError(
                    "CBC",
                    "NoSuchPaddingException: " + e.message
                )
            } catch (e: InvalidKeyException) {
                SecurityHelper.logSecurityError(
                    "CBC",
                    "InvalidKeyException: " + e.message
                )
            } catch (e: InvalidAlgorithmParameterException) {
                SecurityHelper.logSecurityError(
                    "CBC",
                    "InvalidAlgorithmParameterException: " + e.message
                )
            } catch (e: IllegalBlockSizeException) {
                SecurityHelper.logSecurityError(
                    "CBC",
                    "IllegalBlockSizeException: " + e.message
                )
            } catch (e: BadPaddingException) {
                SecurityHelper.logSecurityError(
                    "CBC",
                    "BadPaddingException: " + e.message
                )
            } catch (e: NullPointerException) {
                SecurityHelper.logSecurityError(
                    "CBC",
                    "NullPointerException: " + e.message
                )
            }

            // Reached only after one of the caught exceptions. Callers tell success from failure
            // by checking for an empty array.
            return ByteArray(0)
        }

        /**
         * 功能描述：AES/CBC/PKCS5PADDING算法解密
         *
         * @param encryptData   要被解密的密文，不能为空
         * @param key     解密密钥，不能为空
         * @param iv      iv vector字节数组，长度不能小于16字节
         */
        @JvmStatic
        fun aesCbcDecrypt(encryptData: ByteArray, key: ByteArray?, iv: ByteArray?): ByteArray {
            // Mirrors aesCbcEncrypt's guards, with a nullable IV. Any failed guard returns an
            // empty array, not null.
            if (encryptData.isEmpty()) {
                SecurityHelper.logSecurityError(
                    "CBC",
                    "decrypt 6 content length is 0"
                )
                return ByteArray(0)
            }

            if (null == key) {
                SecurityHelper.logSecurityError(
                    "CBC",
                    "decrypt 6 key is null"
                )
                return ByteArray(0)
            }

            if (key.size < 16) {
                SecurityHelper.logSecurityError(
                    "CBC",
                    "decrypt 6 key error: 6 key length less than 16 bytes."
                )

                return ByteArray(0)
            }

            if (null == iv) {
                SecurityHelper.logSecurityError(
                    "CBC",
                    "decrypt 6 iv is null"
                )
                return ByteArray(0)
            }

            if (iv.size < 16) {
                SecurityHelper.logSecurityError(
                    "CBC",
                    "decrypt 6 iv error: 6 iv length less than 16 bytes."
                )
                return ByteArray(0)
            }
            val secretKey = SecretKeySpec(key, "AES")
            val cipher: Cipher
            try {
                cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
                cipher.init(Cipher.DECRYPT_MODE, secretKey, IvParameterSpec(iv))
                // With a wrong key, CBC decryption usually yields garbage final padding, and
                // doFinal then throws BadPaddingException.
                return cipher.doFinal(encryptData)
            } catch (e: NoSuchAlgorithmException) {
                SecurityHelper.logSecurityError(
                    "CBC",
                    "NoSuchAlgorithmException: " + e.message
                )
            } catch (e: NoSuchPaddingException) {
                SecurityHelper.logSecurityError(
                    "CBC",
                    "NoSuchPaddingException: " + e.message
                )
            } catch (e: InvalidKeyException) {
                SecurityHelper.logSecurityError(
                    "CBC",
                    "InvalidKeyException: " + e.message
                )
            } catch (e: InvalidAlgorithmParameterException) {
                SecurityHelper.logSecurityError(
                    "CBC",
                    "InvalidAlgorithmParameterException: " + e.message
                )
            } catch (e: IllegalBlockSizeException) {
                SecurityHelper.logSecurityError(
                    "CBC",
                    "IllegalBlockSizeException: " + e.message
                )
            } catch (e: BadPaddingException) {
                // The extra "key is not right" log line records the usual cause of a padding
                // failure during decryption.
                SecurityHelper.logSecurityError(
                    "CBC",
                    "BadPaddingException: " + e.message
                )
                SecurityHelper.logSecurityError(
                    "CBC",
                    "key is not right"
                )
            } catch (e: NullPointerException) {
                SecurityHelper.logSecurityError(
                    "CBC",
                    "NullPointerException: " + e.message
                )
            }

            return ByteArray(0)
        }

        /**
         * 功能描述：字符串SHA加密
         * @param content 加密内容
         * @return sha256 加密字符串
         */
        @JvmStatic
        fun sha256Hex(content: String?): String {
            if (TextUtils.isEmpty(content) || TextUtils.isEmpty("SHA-256")) {
                SecurityHelper.logSecurityError("SHA", "content or algorithm is null.")
                return ""
            }

            // This passes only while shaAlgorithms still lists "SHA-256".
            if (!isSha256Supported()) {
                SecurityHelper.logSecurityError("SHA", "algorithm is not safe or legal")
                return ""
            }
            var byteContent: ByteArray
            try {
                //将content转换成byte[]
                byteContent = content!!.toByteArray(charset("UTF-8"))
            } catch (e: UnsupportedEncodingException) {
                // If encoding fails, the code falls back to an empty byte array and hashes that,
                // so it still returns a non-empty digest hex, not "".
                byteContent = ByteArray(0)
                SecurityHelper.logSecurityError(
                    "SHA",
                    "Error in generate SHA UnsupportedEncodingException"
                )
            }

            // A SHA-256 digest is 32 bytes, which gives a 64-character hex string from bytesToHex.
            val shaContent = generateSHA(byteContent)
            return SecurityHelper.bytesToHex(shaContent)
        }

        // Linear scan of shaAlgorithms for "SHA-256". It returns true on the first match, and
        // false only when no entry equals it.
        @JvmStatic
        fun isSha256Supported(): Boolean {
            for (shaAlgorithm in shaAlgorithms) {
                if (shaAlgorithm == "SHA-256") {
                    return true
                }
            }
            return false
        }

        /**
         * 功能描述：生成SHA摘要
         * @param content 加密内容
         * @return sha256 摘要字节
         */
        fun generateSHA(content: ByteArray): ByteArray {
            if (TextUtils.isEmpty("SHA-256")) {
                SecurityHelper.logSecurityError(
                    "SHA",
                    "content or algorithm is null."
                )
                return ByteArray(0)
            }
            if (!isSha256Supported()) {
                SecurityHelper.logSecurityError("SHA", "algorithm is not safe or legal")
                return ByteArray(0)
            }
            val mDigest: MessageDigest
            //摘要算法
            try {
                // A new MessageDigest is made on every call, so no digest state is shared between
                // calls or threads.
                mDigest = MessageDigest.getInstance("SHA-256")
                //获取摘要串
                mDigest.update(content)
                return mDigest.digest()
            } catch (e: NoSuchAlgorithmException) {
                SecurityHelper.logSecurityError(
                    "SHA",
                    "Error in generate SHA NoSuchAlgorithmException"
                )
            }

            return ByteArray(0)
        }

        // Reads one string payload from the APK signing block of the given file. It returns null
        // when the file cannot be read, has no signing block, or lacks the entry with the fixed ID
        // used below.
        @JvmStatic
        fun readChannel(file: File?): String? {
            var result: String? = null
            var randomAccessFile: RandomAccessFile? = null
            var fileChannel: FileChannel? = null
            var idValues: Map<Int, ByteBuffer>? = null
            var payload: ByteArray? = null
            try {
                // The file is opened read-only. The channel and file are closed in the finally
                // block whether or not the block was found.
                randomAccessFile = RandomAccessFile(file, "r")
                fileChannel = randomAccessFile.channel
                idValues = ApkSigningBlockReader.findIdValues(
                    ApkSigningBlockReader.findSigningBlock(fileChannel).first
                )
            } catch (e: IOException) {
                idValues = null
            } catch (e: SignatureNotFoundException) {
                idValues = null
            } finally {
                // Close failures are swallowed so that one failing close still lets the other run,
                // and never hides the lookup result.
                try {
                    fileChannel?.close()
                } catch (e: IOException) {
                }
                try {
                    randomAccessFile?.close()
                } catch (e: IOException) {
                }
            }
            // Looks up the payload under a fixed numeric ID. A missing map or missing ID leaves
            // payload null, so the method returns null.
            val byteBuffer = idValues?.get(1903654775)
            if (byteBuffer != null) {
                val array = byteBuffer.array()
                val arrayOffset = byteBuffer.arrayOffset()
                // Only the bytes between the buffer's position and limit are copied, shifted by
                // arrayOffset, so a buffer that is a slice of a larger backing array still yields
                // just its own bytes.
                payload = Arrays.copyOfRange(
                    array,
                    arrayOffset + byteBuffer.position(),
                    arrayOffset + byteBuffer.limit()
                )
            }
            if (payload != null) {
                try {
                    // The payload is decoded as UTF-8. If decoding fails, result stays null.
                    result = String(payload, charset("UTF-8"))
                } catch (e: UnsupportedEncodingException) {
                    e.printStackTrace();
                }
            }
            return result
        }

        @JvmStatic
        fun isNullOrEmpty(sequence: CharSequence?): Boolean {
            return sequence == null || sequence.length == 0
        }

        // Math.getExponent returns 1024 for NaN and the infinities, and at most 1023 for every
        // finite double, subnormals and zero included. So this is false exactly for NaN and
        // ±Infinity.
        @JvmStatic
        fun isFinite(value: Double): Boolean = Math.getExponent(value) <= 1023

        // Grows by four times below 32 and by two times from there on. For example, 10 becomes 44
        // and 40 becomes 82. The +1 lets a capacity of 0 grow to 4.
        @JvmStatic
        fun growCapacity(capacity: Int): Int = (capacity + 1) * (if (capacity < 32) 4 else 2)

        // Rounds up to a power of two. For 5, numberOfLeadingZeros(4) is 29, giving 1 shl 3 = 8.
        // For 8 it stays 8. For 1, numberOfLeadingZeros(0) is 32, giving 1 shl 0 = 1.
        @JvmStatic
        fun ceilingPowerOfTwo(value: Int): Int = 1 shl (32 - Integer.numberOfLeadingZeros(value - 1))

        // Unlinks the matching entry from its hash bucket and returns its index, or -1 if absent.
        @JvmStatic
        fun indexOfEntry(
            key: Any?,
            value: Any?,
            mask: Int,
            table: Any,
            entries: IntArray,
            keys: Array<Any?>,
            values: Array<Any?>?
        ): Int {
            // The low bits of the smeared hash (hash and mask) pick the bucket. With mask 7 and
            // hash 0x2B, tableIndex is 3.
            val hash = HashHelper.smearedHash(key)
            val tableIndex = hash and mask
            // Table slots and the next links in entries are 1-based entry indexes, with 0 meaning
            // end of chain. That is why entryIndex is next - 1 below.
            var next = getArrayValue(table, tableIndex)
            if (next == 0) return -1
            val inverseMask = mask.inv()
            // Each entries[i] packs the entry's hash bits above the mask with the 1-based index of
            // the next entry within the mask. With mask 7 and hash 0x2B, hashPrefix is 0x28.
            val hashPrefix = hash and inverseMask
            var lastEntryIndex = -1
            while (true) {
                val entryIndex = next - 1
                val entry = entries[entryIndex]
                // The cheap prefix comparison runs before equals. A null values array means only
                // the key has to match, which lets set-like tables share this routine.
                if ((entry and inverseMask) == hashPrefix
                    && SecurityHelper.equalsNullable(key, keys[entryIndex])
                    && (values == null || SecurityHelper.equalsNullable(value, values[entryIndex]))
                ) {
                    val newNext = entry and mask
                    // A match at the chain head is unlinked by pointing the table slot at its
                    // successor. A match further down is unlinked by rewriting the predecessor's
                    // link.
                    if (lastEntryIndex == -1) {
                        setArrayValue(table, tableIndex, newNext)
                    } else {
                        // Only the predecessor's link bits are replaced. Its own hash prefix above
                        // the mask is kept, so later prefix checks on it still work.
                        entries[lastEntryIndex] = (newNext and mask) or (entries[lastEntryIndex] and inverseMask)
                    }
                    return entryIndex
                }
                // Moves to the next link. A link of 0 ends the chain without a match.
                next = entry and mask
                if (next == 0) return -1
                lastEntryIndex = entryIndex
            }
        }

        // Fails with the state message when remove() runs twice with no next() in between, or
        // before any next().
        @JvmStatic
        fun checkCanRemove(canRemove: Boolean) {
            CommonHelper.checkState(canRemove, "no calls to next() since the last call to remove()")
        }

        // Returns the value unchanged so it can be checked inline in an assignment. The message
        // names the property and the bad value, for example "size cannot be negative but was: -1".
        @JvmStatic
        fun checkNonNegative(value: Int, property: String): Int {
            require(value >= 0) { "$property cannot be negative but was: $value" }
            return value
        }

        // The key is checked first, so a pair with both null reports the null key.
        @JvmStatic
        fun checkEntry(key: Any?, value: Any?) {
            if (key == null) {
                throw NullPointerException("null key in entry: null=$value")
            }
            if (value == null) {
                throw NullPointerException("null value in entry: $key=null")
            }
        }

        @JvmStatic
        fun computeHashTableSize(expectedSize: Int): Int {
            // Smallest power of two at or above expectedSize + 1, at least 4
            val size = max(expectedSize + 1, 2)
            // The rounding test against the highest one bit decides whether to double. For
            // expectedSize 5, size 6 has highest bit 4; 6 > 4, so it becomes 8. For expectedSize
            // 7, size 8 has highest bit 8 and stays 8.
            var tableSize = Integer.highestOneBit(size)
            if (size > (1.0 * tableSize).toInt()) {
                val doubled = tableSize shl 1
                // Doubling 2^30 overflows to a negative number, so the result is capped at 2^30,
                // the largest power of two an Int holds.
                tableSize = if (doubled <= 0) 1 shl 30 else doubled
            }
            // Small requests are raised to 4. For expectedSize 0, size is 2, highest bit 2, and
            // the result is 4.
            return max(4, tableSize)
        }

        @JvmStatic
        fun createTable(size: Int): Any {
            // Only powers of two from 2 to 2^30 are accepted, so hash and (size - 1) can serve as
            // a bucket mask.
            require(size in 2..(1 shl 30) && size.countOneBits() == 1) {
                "must be power of 2 between 2^1 and 2^30: $size"
            }
            return when {
                // The narrowest array that can hold the values is used. Up to 256 slots use bytes
                // and up to 65536 use shorts, which saves memory for small tables. getArrayValue
                // reads these back as unsigned.
                size <= 1 shl Byte.SIZE_BITS -> ByteArray(size)
                size <= 1 shl Short.SIZE_BITS -> ShortArray(size)
                else -> IntArray(size)
            }
        }

        @JvmStatic
        fun getArrayValue(array: Any?, index: Int): Int {
            // Masking with 0xff or 0xffff reads byte and short slots as unsigned. A stored 200
            // reads back as 200, not -56. Anything that is not a byte or short array is cast to
            // IntArray.
            return when (array) {
                is ByteArray -> array[index].toInt() and 0xff
                is ShortArray -> array[index].toInt() and 0xffff
                else -> (array as IntArray)[index]
            }
        }

        @JvmStatic
        fun setArrayValue(array: Any?, index: Int, value: Int) {
            // Narrowing with toByte or toShort keeps only the low bits. Values up to 255 or 65535
            // round-trip through getArrayValue unchanged.
            when (array) {
                is ByteArray -> array[index] = value.toByte()
                is ShortArray -> array[index] = value.toShort()
                else -> (array as IntArray)[index] = value
            }
        }

        @JvmStatic
        fun clearArray(array: Any) {
            // Zero marks an empty slot in these tables, so clearing leaves every bucket empty.
            when (array) {
                is ByteArray -> array.fill(0)
                is ShortArray -> array.fill(0)
                else -> (array as IntArray).fill(0)
            }
        }

        // Null or empty lists return normally. Several throwables are thrown together as one
        // CompositeException. A single RuntimeException or Error is rethrown as is, and any other
        // checked throwable is wrapped in RuntimeException.
        @JvmStatic
        fun throwIfAny(exceptions: List<Throwable>?) {
            if (exceptions != null && !exceptions.isEmpty()) {
                if (exceptions.size != 1) {
                    throw CompositeException(exceptions)
                }
                val e = exceptions[0]
                if (e is RuntimeException) {
                    throw e
                }
                if (e is Error) {
                    throw e
                }
                throw RuntimeException(e)
            }
        }

        // Rethrows only the listed fatal types, namely Rx delivery failures and VM, thread-death
        // and linkage errors. Every other throwable returns normally so the caller can route it to
        // onError.
        @JvmStatic
        fun throwIfFatal(t: Throwable) {
            when (t) {
                is OnErrorNotImplementedException -> throw t
                is OnErrorFailedException -> throw t
                is OnCompletedFailedException -> throw t
                is StackOverflowError -> throw t
                is VirtualMachineError -> throw t
                is ThreadDeath -> throw t
                is LinkageError -> throw t
            }
        }

        // Fatal throwables escape through throwIfFatal. Only the rest reach the observer's
        // onError.
        @JvmStatic
        fun throwOrReport(t: Throwable, observer: Observer<*>) {
            throwIfFatal(t)
            observer.onError(t)
        }

        @JvmStatic
        fun throwOrReport(t: Throwable, observer: Observer<*>, value: Any?) {
            throwIfFatal(t)
            // Before delivery, the element being processed is attached to the throwable as its
            // last cause, so the error report shows which value failed.
            OnErrorThrowable.addValueAsLastCause(t, value)
            observer.onError(t)
        }

        @JvmStatic
        fun arrayToString(a: Array<out Any?>, offset: Int, length: Int, skipMe: Collection<*>?): String {
            // The capacity is just a guess of about three characters per element plus the
            // brackets. StringBuilder grows as needed.
            val sb: StringBuilder = StringBuilder(length * 3 + 2)
            sb.append("[")
            for (i in 0 until length) {
                if (i > 0) {
                    sb.append(", ")
                }
                val elt = a[offset + i]
                when {
                    // An element that is the very collection being printed is shown as "(this
                    // Collection)" instead of printing itself again. For instance, ["a", null]
                    // prints as "[a, null]".
                    elt === skipMe -> sb.append("(this Collection)")
                    else -> sb.append(elt)
                }
            }
            return sb.append("]").toString()
        }

        @JvmStatic
        fun wrapResult(result: Result<Any?>, onCancellation: ((Throwable) -> Unit)?): Any? {
            val exception = result.exceptionOrNull()
            if (exception == null) {
                val value = result.getOrNull()
                // A success with a cancellation handler is boxed in CompletedWithHandler. Without
                // one, the raw value is returned unboxed. A failure always becomes
                // CompletedWithError.
                return if (onCancellation != null) CompletedWithHandler(value, onCancellation) else value
            }
            return CompletedWithError(exception)
        }

        // Only CompletedWithError becomes a failure. Any other object, including a
        // CompletedWithHandler box, is returned as the success value unchanged.
        @JvmStatic
        fun unwrapResult(result: Any?): Result<Any?> = if (result is CompletedWithError) {
            Result.failure(result.cause)
        } else {
            Result.success(result)
        }

        @JvmStatic
        fun arrayHash(a: Array<out Any?>, offset: Int, length: Int): Int {
            var result = 1
            for (i in 0 until length) {
                // The 31-based polynomial used by List.hashCode, over the slice only. Nulls count
                // as 0, so [null] gives 31 and an empty slice gives 1.
                result = 31 * result + (a[offset + i]?.hashCode() ?: 0)
            }
            return result
        }

        @JvmStatic
        fun closeQuietly(closeable: Closeable?, closeFinally: Throwable?) {
            when {
                closeable == null -> {}
                // With no pending throwable, an exception from close() propagates. With one, the
                // close failure is added to it as suppressed, so the first error is not lost.
                closeFinally == null -> closeable.close()
                else ->
                    try {
                        closeable.close()
                    } catch (closeException: Throwable) {
                        closeFinally.addSuppressed(closeException)
                    }
            }
        }

        @JvmStatic
        fun rangeEquals(
            a: Array<out Any?>,
            offset: Int,
            length: Int,
            other: List<*>
        ): Boolean {
            // Lengths are compared first. Then elements are compared pairwise with equals,
            // stopping at the first difference.
            if (length != other.size) {
                return false
            }
            for (i in 0 until length) {
                if (a[offset + i] != other[i]) {
                    return false
                }
            }
            return true
        }

        @JvmStatic
        fun isInstanceOfAny(`object`: Any?, vararg classNames: String): Boolean {
            if (classNames.isEmpty()) {
                return false
            }
            var matched = false
            for (className in classNames) {
                try {
                    // Each name is loaded with Class.forName. Names that fail to load are skipped
                    // silently, so an unknown class never matches.
                    matched = Class.forName(className).isInstance(`object`)
                } catch (ignore: Exception) {
                }
                // Stops at the first matching class. An empty name list returns false before any
                // lookup.
                if (matched) {
                    break
                }
            }
            return matched
        }

        @JvmStatic
        fun invokeGetUrl(any: Any, vararg params: Any?): Any? {
            // Parameter types are the runtime classes of the arguments, so every argument must be
            // non-null; a null fails the !! here, before the lookup.
            val clazz = params.map { it!!.javaClass }.toTypedArray()
            val method: Method? = try {
                // getMethod finds only public methods whose declared parameter types match these
                // classes exactly. A boxed Integer argument does not match an int parameter.
                any.javaClass.getMethod("getUrl", *clazz)
            } catch (e: NoSuchMethodException) {
                null
            }
            method ?: return null
            return try {
                // Any invocation failure is turned into null, so a null result can mean no method,
                // a failed call, or a method that returned null.
                method.invoke(any, *params)
            } catch (e: Exception) {
                null
            }
        }

        // Negative sizes are rejected before allocation. The new array is filled with nulls.
        @JvmStatic
        fun createCheckedArray(size: Int): Array<Any?> {
            require(size >= 0) { "capacity must be non-negative." }
            return arrayOfNulls(size)
        }

        @JvmStatic
        fun Array<Any?>.resetAt(index: Int) {
            this[index] = null
        }

        // Clears from fromIndex inclusive up to toIndex exclusive. Equal bounds clear nothing.
        @JvmStatic
        fun Array<Any?>.resetRange(fromIndex: Int, toIndex: Int) {
            for (i in fromIndex until toIndex) {
                this[i] = null
            }
        }

        // Arrays.copyOf truncates when shrinking and pads with nulls when growing.
        @JvmStatic
        fun Array<Any?>.resize(newSize: Int): Array<Any?> {
            return Arrays.copyOf(this, newSize)
        }

        @JvmStatic
        fun <T : Any> KClass<T>.getJavaClass(): Class<T> = this.java

        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun <T : Any> KClass<T>.getJavaObjectType(): Class<T> {
            val type = this.java
            if (!type.isPrimitive) {
                return type
            }
            // Maps a primitive class to its boxed class, for example int to Integer. Names not
            // listed fall through to the primitive type itself.
            return when (type.name) {
                "double" -> Double::class.javaObjectType
                "int" -> Integer::class.javaObjectType
                "byte" -> Byte::class.javaObjectType
                "char" -> Character::class.javaObjectType
                "long" -> Long::class.javaObjectType
                "void" -> Void::class.javaObjectType
                "boolean" -> Boolean::class.javaObjectType
                "float" -> Float::class.javaObjectType
                "short" -> Short::class.javaObjectType
                else -> type
            } as Class<T>
        }

        // For a non-reusable delegate, a new task is always created. For a reusable one, the task
        // stored in its reusable state is claimed and reset when possible, and a new task is
        // created otherwise.
        @JvmStatic
        fun getOrCreateCancellableTask(delegate: TaskContinuation<Any?>): CancellableTask<Any?> {
            if (delegate !is ReusableContinuation<*>) {
                return CancellableTask(delegate, 1)
            }
            val updater = ReusableContinuation.reusableStateUpdater
            var claimed: CancellableTask<Any?>?
            while (true) {
                // Spins until the delegate's state is either null or a task this thread wins. A
                // state of the claimed marker or a Throwable is re-read in the next pass.
                val state = updater.get(delegate)
                // No stored task: the state is marked as claimed and the loop exits with nothing
                // to reuse, so a new task is built below.
                if (state == null) {
                    ReusableContinuation.reusableStateUpdater.set(delegate, StateMarkers.reusableClaimed)
                    claimed = null
                    break
                }
                if (state is CancellableTask<*>) {
                    // retry the swap until it succeeds or another thread changes the state
                    var swapped: Boolean
                    while (true) {
                        // Retries the compare-and-set while the state is still the same task. If
                        // another thread swaps in a different value, the outer loop re-reads and
                        // decides again.
                        if (updater.compareAndSet(delegate, state, StateMarkers.reusableClaimed)) {
                            swapped = true
                            break
                        }
                        if (updater.get(delegate) !== state) {
                            swapped = false
                            break
                        }
                    }
                    if (swapped) {
                        @Suppress("UNCHECKED_CAST")
                        claimed = state as CancellableTask<Any?>
                        break
                    }
                    continue
                }
                // Only the claimed marker or a Throwable is allowed to keep spinning. Any other
                // value means the reusable state holds something this code does not handle.
                if (state !== StateMarkers.reusableClaimed && state !is Throwable) {
                    throw IllegalStateException("Inconsistent state $state")
                }
            }
            if (claimed != null) {
                val stateUpdater = CancellableTask.stateUpdater
                val taskState = stateUpdater.get(claimed)
                var reset = true
                // A completed task that still carries a resume token is not reused. Its child is
                // detached and a new task is built instead.
                if (taskState is CompletedTask && taskState.resumeToken != null) {
                    claimed.detachChild()
                    reset = false
                } else {
                    // Resets the task's decision field and active state so it can be resumed again
                    // as if newly made.
                    CancellableTask.decisionUpdater.set(claimed, 536870911)
                    stateUpdater.set(claimed, ActiveState.instance)
                }
                if (reset) {
                    return claimed
                }
            }
            // Reached when nothing was claimed or the claimed task could not be reset.
            return CancellableTask(delegate, 2)
        }

        /*
    DateFormat support
     */
        @JvmStatic
        fun createDateFormat(dateStyle: Int, timeStyle: Int): java.text.DateFormat {
            // Select date format
            var dateFormat: String? = null
            // Date styles map to fixed US-English patterns. Any other style throws before the time
            // part is built.
            dateFormat = when (dateStyle) {
                java.text.DateFormat.SHORT -> "M/d/yy"
                java.text.DateFormat.MEDIUM -> "MMM d, yyyy"
                java.text.DateFormat.LONG -> "MMMM d, yyyy"
                java.text.DateFormat.FULL -> "EEEE, MMMM d, yyyy"
                else -> throw IllegalArgumentException("Unknown DateFormat style: $dateStyle")
            }
            // The date and time patterns are joined by one space. SHORT with SHORT gives "M/d/yy
            // h:mm a".
            dateFormat += " "
            // Select time format
            dateFormat += when (timeStyle) {
                java.text.DateFormat.SHORT -> "h:mm a"
                java.text.DateFormat.MEDIUM -> "h:mm:ss a"
                java.text.DateFormat.LONG -> "h:mm:ss a z"
                // LONG and FULL time styles share one pattern, so they format identically.
                java.text.DateFormat.FULL -> "h:mm:ss a z"
                else -> throw IllegalArgumentException("Unknown DateFormat style: $timeStyle")
            }
            // Locale.US is fixed, so month and weekday names stay in English whatever the device
            // locale.
            return SimpleDateFormat(dateFormat, Locale.US)
        }

        // With allowEmpty false, an empty field returns early and the action state is left as it
        // was.
        @JvmStatic
        fun MaterialDialog.invalidateInputMaxLength(allowEmpty: Boolean) {
            val text = getInputField().text
            val length = text?.length ?: 0
            if (!allowEmpty && length == 0) {
                return
            }
            val counterMaxLength = getInputLayout().counterMaxLength
            // A counterMaxLength of 0 or less means no counter limit, so nothing is changed.
            // Otherwise the action is enabled only while the length is at most the limit.
            if (counterMaxLength > 0) {
                CommonHelper.setActionEnabled(this, length <= counterMaxLength)
            }
        }

        // Reads one attribute from a style resource at index 0. Any exception yields null.
        @JvmStatic
        fun getTextFromStyle(context: Context, resId: Int, attr: Int): CharSequence? {
            var result: CharSequence? = null
            try {
                val a: TypedArray =
                    context.obtainStyledAttributes(resId, intArrayOf(attr))
                result = a.getText(0)
                a.recycle()
            } catch (ignored: java.lang.Exception) {
            }
            return result
        }

        // Same lookup as getTextFromStyle, but it falls back to 0 when the attribute is missing or
        // reading fails.
        @JvmStatic
        fun getIntFromStyle(context: Context, resId: Int, attr: Int): Int {
            var result = 0
            try {
                val a: TypedArray =
                    context.obtainStyledAttributes(resId, intArrayOf(attr))
                result = a.getInt(0, 0)
                a.recycle()
            } catch (ignored: java.lang.Exception) {
            }
            return result
        }

        // Falls back to defValue both when the attribute is missing and when obtaining the
        // attributes throws.
        @JvmStatic
        fun getDimensionFromStyle(
            context: Context,
            resId: Int,
            attr: Int,
            defValue: Float
        ): Float {
            var result = defValue
            try {
                val a: TypedArray =
                    context.obtainStyledAttributes(resId, intArrayOf(attr))
                result = a.getDimension(0, defValue)
                a.recycle()
            } catch (ignored: java.lang.Exception) {
            }
            return result
        }

        // Updates rows in the table named by tableName through the app's own provider. It returns
        // the updated row count, or 0 when tableName is empty, the resolver is unavailable, or the
        // update throws.
        @JvmStatic
        @Synchronized
        fun updateProviderRows(
            context: Context,
            tableName: String?,
            values: ContentValues?,
            selectByName: String?,
            selectParams: Array<String?>?
        ): Int {
            if (TextUtils.isEmpty(tableName)) {
                return 0
            }
            var resolver: ContentResolver? = null
            try {
                resolver = context.contentResolver
            } catch (e: Throwable) {
            }
            if (resolver != null) {
                try {
                    // The table name is appended as the last path segment of buildProviderUri's
                    // base, which ends in "/".
                    val uri = Uri.parse(buildProviderUri(context.packageName) + tableName)
                    return resolver.update(uri, values, selectByName, selectParams)
                } catch (e: Throwable) {
                }
            }
            return 0
        }

        @JvmStatic
        fun hasBaseInfo(context: Context): Boolean {
            var cursor: Cursor? = null
            return try {
                // Queries only the _id column, since just the existence of a row matters.
                cursor = queryProvider(context, "setting_base_info", arrayOf("_id"), null, null, null)
                if (cursor == null) {
                    return false
                }
                // An empty cursor means no base-info row exists. The finally block still closes
                // the cursor on these early returns.
                if (!cursor.moveToNext()) {
                    return false
                }
                true
            } catch (e: Exception) {
                false
            } finally {
                cursor?.close()
            }
        }

        // Builds the base content URI from the package name: the content scheme, the package name
        // with a provider suffix as authority, then two fixed path segments and a trailing slash,
        // ready for a table name to be appended.
        @JvmStatic
        fun buildProviderUri(packageName: String): String {
            val scheme = "content://"
            val tTMultiProvider = ".TTMultiProvider"
            val key = "t_db"
            val path = "ttopensdk.db"
            return scheme + packageName + tTMultiProvider +
                    "/" + key + "/" + path + "/"
        }

        // Returns null on the same conditions that make updateProviderRows return 0. A non-null
        // cursor belongs to the caller, who must close it, as hasBaseInfo does.
        @JvmStatic
        @Synchronized
        fun queryProvider(
            context: Context,
            tableName: String?,
            projection: Array<String>?,
            selectByName: String?,
            selectParams: Array<String>?,
            orderBy: String?
        ): Cursor? {
            if (TextUtils.isEmpty(tableName)) {
                return null
            }
            var resolver: ContentResolver? = null
            try {
                resolver = context.contentResolver
            } catch (e: Throwable) {
            }
            if (resolver != null) {
                try {
                    val uri = Uri.parse(buildProviderUri(context.packageName) + tableName)
                    // The selection arguments and sort order are passed to the provider unchanged,
                    // so their meaning depends on that provider.
                    return resolver.query(uri, projection, selectByName, selectParams, orderBy)
                } catch (e: Throwable) {
                }
            }
            return null
        }

        // Converts dp to pixels with the view's display metrics. On a screen with density 2.0,
        // dp(8) returns 16f.
        @JvmStatic
        fun View.dp(value: Int): Float {
            return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                value.toFloat(),
                this.resources.displayMetrics
            )
        }
    }
}
