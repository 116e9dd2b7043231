/*
 * Runs a two-step entry. The first four-character input is held in firstInput, and the second must
 * match it before it is saved; a mismatch returns to the first step. InputCodeView reports text
 * through a listener, and only complete four-character input reaches onPasswordInput.
 */
package com.hello.sandbox.ui.password

import android.os.Bundle
import android.widget.TextView
import com.hello.miheapp.R
import com.hello.sandbox.common.util.ToastUtil
import com.hello.sandbox.ui.base.BaseAct
import com.hello.sandbox.util.SharedPrefUtils
import v.InputCodeView
import v.navigationbar.VNavigationBar

/**
 * Sets or changes the app-lock password: four digits, typed twice, saved under "setting_password"
 * where AppLockActivity reads it.
 */
class SettingPasswordActivity : BaseAct() {

    companion object {
        const val KEY_PASSWORD = "setting_password"
    }

    private lateinit var hint: TextView
    private lateinit var inputCodeView: InputCodeView
    /**
     * Null while waiting for the first entry; holds that entry while waiting for the confirmation.
     */
    private var firstInput: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_setting_password)
        val titleBar = findViewById<VNavigationBar>(R.id.title_bar)!!
        updateNavigationBarTitle(titleBar, getString(R.string.setting_password_title))
        titleBar.setLeftIconOnClick { finish() }
        hint = findViewById(R.id.tv_password_hint)!!
        hint.setText(R.string.setting_password_input)
        inputCodeView = findViewById(R.id.input_code_view)!!
        inputCodeView.setTextChangeListener(object : InputCodeView.TextChangeListener {
            override fun findPsw(psw: String?) {
                // Null or shorter text is ignored, so each step fires once the fourth character is
                // typed.
                if (psw?.length == 4) {
                    onPasswordInput(psw)
                }
            }
        })
        // Posted, so the focus request runs after onCreate returns and the view is attached.
        inputCodeView.post { inputCodeView.focus() }
    }

    private fun onPasswordInput(psw: String) {
        val first = firstInput
        when {
            first == null -> {
                firstInput = psw
                hint.setText(R.string.setting_password_confirm)
            }
            first == psw -> {
                SharedPrefUtils.saveData(this, KEY_PASSWORD, psw)
                ToastUtil.message(getString(R.string.setting_password_success))
                finish()
            }
            else -> {
                // Both entries are dropped, so the user starts over from the first input rather
                // than retrying only the confirmation.
                firstInput = null
                hint.setText(R.string.setting_password_input)
                ToastUtil.message(getString(R.string.setting_password_mismatch))
            }
        }
        // Clears the boxes after every step; it is posted, so it runs after this listener callback
        // has returned rather than inside it.
        inputCodeView.post { inputCodeView.setText("") }
    }
}
