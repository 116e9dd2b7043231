package com.hello.sandbox.util

import java.security.MessageDigest

object EncryptUtil {

    /**
     * SHA-256 of the UTF-8 bytes, as 64 lowercase hex characters.
     */
    @JvmStatic
    fun getSHA256(content: String): String =
        MessageDigest.getInstance("SHA-256").digest(content.toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it) }
}
