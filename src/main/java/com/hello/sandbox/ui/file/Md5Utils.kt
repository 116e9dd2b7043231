/*
 * Adds String.md5(): the MD5 digest of the string's UTF-8 bytes as 32 lowercase hex characters.
 */
package com.hello.sandbox.ui.file

import java.nio.charset.Charset
import java.security.MessageDigest

private val hexDigits =
    charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f')

private fun byteArrayToHex(bytes: ByteArray): String {
    val chars = CharArray(bytes.size * 2)
    var i = 0
    for (b in bytes) {
        // High nibble first, so byte 0x3A gives '3' then 'a'; the sign-extended int is masked down
        // to 4 bits before indexing.
        chars[i++] = hexDigits[b.toInt() ushr 4 and 0xf]
        chars[i++] = hexDigits[b.toInt() and 0xf]
    }
    return String(chars)
}

fun String.md5(): String = MessageDigest.getInstance("MD5")
    .apply { update(this@md5.toByteArray(Charset.forName("utf-8"))) }
    .digest()
    .let { byteArrayToHex(it) }
