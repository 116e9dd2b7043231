package com.hello.sandbox.ui.setting

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * Hosts the test tool settings page.
 */
class TestToolActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, TestToolFragment())
                .commit()
        }
    }
}
