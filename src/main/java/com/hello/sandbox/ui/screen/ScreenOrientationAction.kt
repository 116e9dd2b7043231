/*
 * Declares the operations a screen-flip backend supplies: registering a flip listener for a
 * package, opening, and closing.
 */
package com.hello.sandbox.ui.screen

import aidl.ScreenFlippedListener
import android.os.RemoteException

interface ScreenOrientationAction {
    @Throws(RemoteException::class)
    fun registerScreenFlippedListener(pkgName: String, listener: ScreenFlippedListener)

    fun open()

    fun close()
}
