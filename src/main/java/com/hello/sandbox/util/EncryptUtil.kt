package com.hello.sandbox.util

import app.crypto.CacheCryptoUtils

object EncryptUtil {

    /**
     * SHA-256 of the UTF-8 bytes, as 64 lowercase hex characters.
     */
    @JvmStatic
    fun getSHA256(content: String): String = CacheCryptoUtils.sha256Hex(content)
}
