package com.hello.sandbox.utils

import com.hello.sandbox.ui.file.md5

object Md5Utils {

    /**
     * 32 lowercase hex characters; null hashes as "".
     */
    @JvmStatic
    fun md5(text: String?): String = (text ?: "").md5()
}
