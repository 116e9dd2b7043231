/*
 * Shows the app name and version, plus four rows. The first row hands off to QQJumpHelper, and the
 * other three open WebviewAct pages. The profile-owner flag goes from start into this activity's
 * intent, is read again on each help click, is passed on to the page, and chooses which tutorial
 * URL is used.
 */
package com.hello.sandbox.ui.about

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.hello.miheapp.R
import com.hello.sandbox.Constant
import com.hello.sandbox.common.util.PackageUtil
import com.hello.sandbox.ui.WebviewAct
import com.hello.sandbox.ui.base.BaseAct
import com.hello.sandbox.util.QQJumpHelper
import top.drararen.blackboxa.databinding.ActivityAboutBinding

/**
 * App name and version, the QQ group and the help pages.
 */
class AboutAct : BaseAct() {

    companion object {
        /**
         * This has the same text as WebviewAct's key, but each activity reads only the intent that
         * started it.
         */
        private const val KEY_FROM_PROFILE_OWNER = "start_from_profile_owner"

        @JvmStatic
        fun start(context: Context, fromProfileOwner: Boolean) {
            val intent = Intent(context, AboutAct::class.java)
            intent.putExtra(KEY_FROM_PROFILE_OWNER, fromProfileOwner)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }

        /** The QQ group row. */
        @JvmStatic
        fun onPrimaryViewClick(act: AboutAct, view: View) {
            QQJumpHelper.jumpQQGroup(act)
        }

        /** The help rows: customer service, questions, tutorial. */
        @JvmStatic
        fun onSecondaryViewClick(act: AboutAct, view: View) {
            // An intent without the extra counts as false.
            val fromProfileOwner = act.intent.getBooleanExtra(KEY_FROM_PROFILE_OWNER, false)
            // The row is chosen by view id. Only the three ids bound in onCreate lead to a page,
            // and any other id does nothing.
            when (view.id) {
                R.id.relativeLayout2 -> WebviewAct.start(act, Constant.URL_APP_FEEDBACK, act.getString(R.string.about_customer_service), fromProfileOwner)
                R.id.relativeLayout3 -> WebviewAct.start(act, Constant.URL_APP_QUESTION, act.getString(R.string.about_question), fromProfileOwner)
                // Only this row's URL depends on the flag: true opens URL_APP_TUTORIAL_PRO, and
                // false opens URL_APP_TUTORIAL.
                R.id.relativeLayout4 -> WebviewAct.start(
                    act,
                    if (fromProfileOwner) Constant.URL_APP_TUTORIAL_PRO else Constant.URL_APP_TUTORIAL,
                    act.getString(R.string.about_tutorial),
                    fromProfileOwner
                )
            }
        }
    }

    private lateinit var binding: ActivityAboutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAboutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        updateNavigationBarTitle(binding.navigationBar, getString(R.string.about_title))
        // The name and the version are on two lines, and the version name from PackageUtil fills
        // the about_version string.
        binding.textView.text = getString(R.string.app_name) + "\n" + getString(R.string.about_version, PackageUtil.getVersionName(this))
        binding.relativeLayout.setOnClickListener { onPrimaryViewClick(this, it) }
        // The three help rows share one handler, which tells them apart by view id.
        binding.relativeLayout2.setOnClickListener { onSecondaryViewClick(this, it) }
        binding.relativeLayout3.setOnClickListener { onSecondaryViewClick(this, it) }
        binding.relativeLayout4.setOnClickListener { onSecondaryViewClick(this, it) }
    }
}
