package com.hello.sandbox.ui.password

import com.hello.sandbox.ui.base.BaseAct

/**
 * The screen that sets the app-lock password (opened from the home header and the "me" tab).
 */
class SettingPasswordActivity : BaseAct()
