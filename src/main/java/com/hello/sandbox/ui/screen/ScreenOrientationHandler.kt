/*
 * Exposes a ScreenOrientationAction through the ScreenOrientationService binder stub, passing each
 * remote call and its arguments unchanged to the wrapped action.
 */
package com.hello.sandbox.ui.screen

import aidl.ScreenFlippedListener
import aidl.ScreenOrientationService
import android.os.RemoteException

class ScreenOrientationHandler(val action: ScreenOrientationAction) :
    ScreenOrientationService.Stub() {

    @Throws(RemoteException::class)
    override fun registerScreenFlippedListener(packageName: String, listener: ScreenFlippedListener) {
        action.registerScreenFlippedListener(packageName, listener)
    }

    override fun open() {
        action.open()
    }

    override fun close() {
        action.close()
    }
}
