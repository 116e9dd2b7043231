package com.hello.sandbox.ui.password

import com.hello.sandbox.ui.splash.SplashAct

/**
 * The launcher entry with the app's own icon, kept apart from SplashAct so that SplashHelper can
 * tell this choice from the default one.
 */
class FakeSplashWithDefaultIconAct : SplashAct()
