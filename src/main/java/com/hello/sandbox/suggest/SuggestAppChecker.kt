package com.hello.sandbox.suggest

interface SuggestAppChecker {
    /** Whether the package is installed in the sandbox. */
    fun miheInstall(packageName: String): Boolean

    /** Whether the package is installed on the device. */
    fun systemInstall(packageName: String): Boolean
}
