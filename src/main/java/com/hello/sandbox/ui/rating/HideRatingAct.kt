/*
 * Scores three hiding steps and lists them. onResume reads each step from its own store every time
 * the screen comes back, so a step finished in the screen it opens shows up on return. addItem
 * rebuilds the rows inside ll_items each time.
 */
package com.hello.sandbox.ui.rating

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.hello.miheapp.R
import com.hello.sandbox.profile.owner.ui.act.OpenProfileOwnerGuideActivity
import com.hello.sandbox.ui.appIcon.ChangeAppIconActivity
import com.hello.sandbox.ui.base.BaseAct
import com.hello.sandbox.ui.password.SettingPasswordActivity
import com.hello.sandbox.user.UserUtils
import com.hello.sandbox.util.SharedPrefUtils
import com.hello.sandbox.util.WorkModeUtil
import v.navigationbar.VNavigationBar

/**
 * How well the sandbox is hidden: one share of the score for each of the lock password, a
 * disguised launcher icon and pro mode, with a way to each one still missing.
 */
class HideRatingAct : BaseAct() {

    /**
     * Integer division: one step done gives 1*100/3 = 33, two give 66, three give 100, none gives
     * 0.
     */
    companion object {
        /** The score out of 100 for the steps done. */
        fun score(passwordSet: Boolean, iconDisguised: Boolean, proMode: Boolean): Int =
            listOf(passwordSet, iconDisguised, proMode).count { it } * 100 / 3
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_hide_rating)
        val titleBar = findViewById<VNavigationBar>(R.id.title_bar)!!
        updateNavigationBarTitle(titleBar, getString(R.string.hide_rating_title))
        titleBar.setLeftIconOnClick { finish() }
    }

    override fun onResume() {
        super.onResume()
        val passwordSet = UserUtils.hasSetPassword()
        // The icon counts as disguised whenever the stored choice differs from "app_icon_default",
        // the value MeFrag's logout writes back.
        val iconDisguised = SharedPrefUtils.getStringDataWithDefaultValue(this, "app_icon_key", "app_icon_default") != "app_icon_default"
        val proMode = WorkModeUtil.isProMode(this)
        findViewById<TextView>(R.id.tv_score)!!.text = getString(R.string.hide_rating_score, score(passwordSet, iconDisguised, proMode))
        val items = findViewById<LinearLayout>(R.id.ll_items)!!
        // Cleared first because onResume runs on every return; without this, the rows would be
        // added again each time.
        items.removeAllViews()
        addItem(items, R.string.hide_rating_password, passwordSet) { startActivity(Intent(this, SettingPasswordActivity::class.java)) }
        addItem(items, R.string.hide_rating_icon, iconDisguised) { startActivity(Intent(this, ChangeAppIconActivity::class.java)) }
        addItem(items, R.string.hide_rating_pro_mode, proMode) { OpenProfileOwnerGuideActivity.start(this, true, true) }
    }

    private fun addItem(items: LinearLayout, name: Int, done: Boolean, open: () -> Unit) {
        val row = LayoutInflater.from(this).inflate(R.layout.item_hide_rating, items, false)
        row.findViewById<TextView>(R.id.tv_item_name)!!.setText(name)
        val state = row.findViewById<TextView>(R.id.tv_item_state)!!
        state.setText(if (done) R.string.hide_rating_done else R.string.hide_rating_todo)
        // Only a missing step is clickable; a finished step is shown disabled, with no way to
        // reopen its screen from here.
        if (!done) {
            state.setOnClickListener { open() }
        } else {
            state.isEnabled = false
        }
        row.visibility = View.VISIBLE
        items.addView(row)
    }
}
