package com.hello.sandbox.ui.appIcon

import com.hello.sandbox.ui.splash.SplashAct

/**
 * A disguised launcher entry: the app under another icon and label (see SplashHelper).
 */
class FakeSplashAct2 : SplashAct()
