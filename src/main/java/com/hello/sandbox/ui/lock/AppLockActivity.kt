/*
 * Gates entry to the app behind a four-digit password entered through a disguised lock screen,
 * then optionally plays a splash ad before moving on. onCreate reads the stored password and picks
 * one of two input fragments, and both report input back through listeners that call
 * isPasswordEqual. A correct entry goes to jumpHome. With ads off, it goes straight to
 * onShowNextActivity. With ads on, showSplashAD waits until both the password flag and the
 * ad-loaded flag are set, and each ad callback ends in onShowNextActivity. Typing the reset code
 * asks ClearAppPasswordViewModel for a status, and its two LiveData observers may then delete the
 * password and let the user in.
 */
package com.hello.sandbox.ui.lock

import adfree.AdFreeChecker
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import bubble.BubbleManager
import bubble.BubblePopup
import com.bytedance.sdk.openadsdk.CSJAdError
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.hello.miheapp.R
import com.hello.sandbox.ad.ADHelper
import com.hello.sandbox.ad.AdSplashAct
import com.hello.sandbox.calc.frag.CalcFragment
import com.hello.sandbox.common.util.ClipboardUtil
import com.hello.sandbox.common.util.MetricsUtil
import com.hello.sandbox.common.util.ToastUtil
import com.hello.sandbox.common.util.ViewUtil
import com.hello.sandbox.profile.owner.ui.act.OpenProfileOwnerGuideActivity
import com.hello.sandbox.ui.home.HomeAct
import com.hello.sandbox.ui.setting.OneKeyGlobalFloatWindow
import com.hello.sandbox.user.UserManager
import com.hello.sandbox.util.ChannelHelper
import com.hello.sandbox.util.Log
import com.hello.sandbox.util.SharedPrefUtils
import com.hello.sandbox.util.WorkModeUtil
import top.drararen.blackboxa.app.App
import top.drararen.blackboxa.app.push.PushMessage
import v.InputCodeView

class AppLockActivity : AdSplashAct() {

    /**
     * Created in onCreate through a reflective factory; both input fragments call getStatus on it,
     * so it must exist before the user can type.
     */
    private lateinit var clearAppPasswordViewModel: ClearAppPasswordViewModel
    private var adReady = false
    private var passwordReady = false
    private var noNeedJumpHome = false // 启动后，不需要跳转到home
    private var showAD = false // 启动后，是否显示广告
    private var checkTip = true // check showing Tip
    private var bubble: BubblePopup? = null // tip bubble
    /**
     * Null when no password has been saved, and then isPasswordEqual can never return true.
     */
    private var appPassWord: String? = null

    private lateinit var calcFragmentContainer: ViewGroup
    private lateinit var adContainer: ViewGroup

    companion object {

        //输入9999999999，检查是否可清除密码
        const val RESET_PASSWORD = "9999999999"

        //四位小米锁密码
        const val RESET_PASSWORD_XIAO_MI = "9999"

        //密码忘记复制userid
        const val COPY_USERID = "8888888888"

        //no need to jump to home
        const val NO_NEED_JUMP_PARAM = "tag_not_need_jump_to_home"

        //ad
        const val NO_SHOW_AD = "tag_not_show_ad"

        // 记录是否检查过Tip了
        const val SHOW_SECRET_TIP = "show_secret_tip"

        // 记录是否检查过Tip的次数
        const val SHOW_SECRET_TIP_COUNT = "show_secret_tip_count"
        /**
         * Writes the jump flag, the ad flag and the optional push message as extras, which
         * handleIntent and the pushMessage getter read back.
         */
        fun start(
            context: Context, noNeedJumpHome: Boolean, pushMessage: PushMessage? = null,
            ad: Boolean = true
        ) {
            val intent = Intent(context, AppLockActivity::class.java)
            intent.putExtra(NO_NEED_JUMP_PARAM, noNeedJumpHome)
            intent.putExtra(NO_SHOW_AD, ad)

            if (pushMessage != null) {
                intent.putExtra("push_handler.push_arg", pushMessage)
            }
            context.startActivity(intent)
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // 告诉系统现在要回到手机桌面，这就使输入密码界面作为应用程序窗口退出
        val launcher = Intent(Intent.ACTION_MAIN)
        // After super.onBackPressed, this sends the user to the launcher instead of returning to
        // whatever screen was below the lock.
        launcher.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        launcher.addCategory(Intent.CATEGORY_HOME)
        startActivity(launcher)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_app_lock)
        handleIntent(intent)
        appPassWord = SharedPrefUtils.getStringData(this,
            "setting_password") // get local valid password

        // init ui
        calcFragmentContainer = findViewById<ViewGroup>(R.id.calcFragment)
        adContainer = findViewById<ViewGroup>(R.id.fl_ad_container)

        // fragment
        val lastIcon = SharedPrefUtils.getStringDataWithDefaultValue(
            App.appContext,
            "app_icon_key", "app_icon_default")

        // The keypad fragment is used only when the channel check passes and the stored icon key
        // still holds its default value; every other case gets the calculator fragment.
        val calcFragment = if (ChannelHelper.isXiaomi()) {
            // 俺只对小米用户进行升级,初始图标
            if ("app_icon_default" == lastIcon) {
                getXiaoMiFragment()
            } else {
                calcFragment()
            }
        } else {
            // 非小米用户，还是以前的界面
            calcFragment()
        }

        supportFragmentManager.beginTransaction()
            .replace(R.id.calcFragment, calcFragment).commit()

        // receiver password e.g. clear
        clearAppPasswordViewModel = ViewModelProvider(
            this,
            object : ViewModelProvider.Factory {
                // newInstance needs a public no-argument constructor, so ClearAppPasswordViewModel
                // must keep one.
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    @Suppress("UNCHECKED_CAST")
                    return modelClass.newInstance() as T
                }
            }).get(ClearAppPasswordViewModel::class.java)

        // First step of the reset flow: a true lock state from getStatus triggers updateStatus.
        clearAppPasswordViewModel.lockStateModel.observe(this,
            Observer<Boolean> {
                if (it) {
                    clearAppPasswordViewModel.updateStatus()
                }
            })

        // Second step: a true result means the password may be cleared, so the keyboard is hidden,
        // the stored password is removed and the user is let in.
        clearAppPasswordViewModel.updateLockStateModel.observe(this,
            Observer<Boolean> {
                if (it) {
                    // 隐藏软件盘
                    try {
                        val imm =
                            getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                        val v = window.peekDecorView()
                        if (null != v) {
                            imm.hideSoftInputFromWindow(v.windowToken, 0)
                        }
                    } catch (e: Throwable) {
                    }
                    // Only the stored preference is removed here; appPassWord keeps the old value
                    // until onCreate runs again.
                    SharedPrefUtils.clearKey(this, "setting_password")
                    jumpHome()
                    ToastUtil.message("密码清除成功")
                }
            })
    }

    private fun getXiaoMiFragment(): Fragment {
        val xiaoMiLockFrag = XiaoMiLockFrag()
        xiaoMiLockFrag.listener = object : InputCodeView.TextChangeListener {
            override fun findPsw(psw: String?) {
                if (TextUtils.isEmpty(psw)) {
                    return
                }

                // A match needs exactly four characters equal to the saved password, so partial
                // input of 1 to 3 digits falls through silently.
                if (isPasswordEqual(psw!!)) {
                    // 隐藏软件盘
                    val imm =
                        getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                    val v = window.peekDecorView()
                    if (null != v) {
                        imm.hideSoftInputFromWindow(v.windowToken, 0)
                    }

                    jumpHome()

                    return
                }

                // Any wrong four-digit entry clears the field and also asks the view model for the
                // reset status, which is how the keypad path can reach the reset flow.
                if (psw.length == 4) {
                    ToastUtil.message("密码错误，请重新输入")
                    xiaoMiLockFrag.clearInputTxt()
                    clearAppPasswordViewModel.getStatus()
                }
            }
        }

        return xiaoMiLockFrag
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // 当activity存在时，接收到通知后需要跳转到密码界面
        // 按照原始设置逻辑，仍需要跳转到home页面
        if (intent != null) {
            setIntent(intent)
            handleIntent(intent)
            // Set after handleIntent, so an activity that is reused always goes on to the next
            // screen, whatever the new extras say.
            noNeedJumpHome = false
        }
    }

    private fun handleIntent(intent: Intent) {
        // Both extras are missing from some launches; the defaults of no-stay and show-ad apply
        // then.
        noNeedJumpHome = intent.getBooleanExtra(NO_NEED_JUMP_PARAM, false)
        showAD = intent.getBooleanExtra(NO_SHOW_AD, true)
        Log.d("AdSplashHelper", "need show ad $showAD ,start load splash ad")
        // 渠道需要去广告 或者 广告位关闭
        showAD = if (showAD && !AdFreeChecker.isAdFree(UserManager.getInstance().guestId)) {
            ADHelper.enableAdForChannel() && ADHelper.adSlotEnable("YOUR_SPLASH_AD_SLOT_ID",
                "ad_slot_tag_splash")
        } else {
            false
        }
        if (showAD) {
            loadSplashAd()
        }
    }

    /**
     * Read from the activity's current intent each time, so after onNewIntent it returns the newer
     * message.
     */
    private val pushMessage: PushMessage? get() = intent.getParcelableExtra("push_handler.push_arg")

    private fun calcFragment(): Fragment {
        val fragment = CalcFragment.newInstance()
        fragment.setCalcResultChangeListener(object : CalcFragment.InnerCalcResultChangeListener {
            override fun innerCalcResultChanged(calcResult: String?) {
                // Checked in this order: a four-digit password match first, then the ten-digit
                // reset code, then the ten-digit copy-id code; any other result does nothing.
                if (isPasswordEqual(calcResult!!)) {
                    jumpHome()
                } else if (RESET_PASSWORD == calcResult) {
                    clearAppPasswordViewModel.getStatus()
                } else if (COPY_USERID == calcResult) {
                    ClipboardUtil.copy("userid:" + UserManager.getInstance().guestId)
                    ToastUtil.message("userid复制成功，请联系客服：sample_support")
                }
            }
        })
        return fragment
    }

    private fun isPasswordEqual(psw: String): Boolean {
        return psw.length == 4 && appPassWord == psw
    }

    /**
     * With ads on, the lock UI is hidden and the ad container is shown; the next screen opens only
     * when the ad closes or fails to load.
     */
    private fun jumpHome() {
        if (showAD) {
            adContainer.visibility = View.VISIBLE
            calcFragmentContainer.visibility = View.GONE
            // dismiss tip
            if (bubble != null && bubble!!.popupWindow != null) {
                if (bubble!!.popupWindow.isShowing) {
                    bubble!!.popupWindow.dismiss()
                }
            }
            // passwordReady and adReady are read and written under the activity's monitor, so the
            // password path and the ad callbacks see the same values.
            synchronized(this) {
                passwordReady = true
            }
            showSplashAD()
        } else {
            onShowNextActivity()
        }
    }

    /**
     * Finishes in every case; when noNeedJumpHome is true it only drops the lock screen and shows
     * whatever screen lies below.
     */
    private fun onShowNextActivity() {

        if (!noNeedJumpHome) {
            // The guide screen is chosen only outside base mode and when the pro mode can be
            // enabled; otherwise HomeAct opens. Either way the push message is passed on.
            if (!WorkModeUtil.isBaseMode(this) && WorkModeUtil.canOpenProMode()) {
                // 可开启pro模式时跳转到开启pro模式引导页，否则跳转到首页
                OpenProfileOwnerGuideActivity.start(this, false, false, true,
                    pushMessage)
            } else {
                HomeAct.start(this, false, false, pushMessage, false, 0)
            }
            //展示全局浮窗
            OneKeyGlobalFloatWindow.showAppFloat(this)
        }
        finish()
    }

    override fun getSplashViewContainer(): ViewGroup? {
        return adContainer
    }

    override fun onAdCallback() {}

    /**
     * A failed load counts as ready so the user is not stuck; if the password was already entered,
     * the flow moves on at once, and if not, it moves on later through jumpHome.
     */
    override fun onSplashLoadFail(error: CSJAdError?) {
        synchronized(this) {
            adReady = true
            adState = AD_STATE_LOAD_DONE
            if (passwordReady) { // 密码输入成功
                onShowNextActivity()
            }
        }
    }

    /**
     * Whichever of this callback and jumpHome runs second is the one that actually shows the ad,
     * through the both-flags check in showSplashAD.
     */
    override fun onSplashLoadSuccess(ad: CSJSplashAd?) {
        super.onSplashLoadSuccess(ad)
        synchronized(this) {
            adReady = true
        }
        showSplashAD()
    }

    override fun onSplashAdClose() {
        onShowNextActivity()
    }

    /**
     * Calls the base implementation only once both the ad and the password are ready; an earlier
     * call does nothing.
     */
    override fun showSplashAD() {
        synchronized(this) {
            if (adReady && passwordReady) {
                super.showSplashAD()
            }
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // checkTip limits the tip to the first focus change of this instance.
        if (checkTip) {
            checkAndShowSecretTip()
            checkTip = false
        }
    }

    private fun checkAndShowSecretTip() {
        // The stored count limits the tip across launches: counts 0 and 1 show it and save 1 and
        // 2, and from 2 on it is skipped.
        val showSecretTipCount =
            SharedPrefUtils.getIntData(this@AppLockActivity, SHOW_SECRET_TIP_COUNT)
        // 最多展示2次
        if (showSecretTipCount < 2) {
            val tipView = LayoutInflater.from(this).inflate(R.layout.calculator_tip, null)
            (tipView.findViewById<View>(R.id.tv_title) as TextView).text = "为严格保护数据隐私，忘记密码无法找回"
            val builder = BubblePopup.Builder(this, tipView)
            builder.layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, MetricsUtil.dp(52f))
            builder.cancelable = false
            builder.showArrow = false
            // Kept in a field so that both the close button and jumpHome can dismiss the popup.
            bubble = BubblePopup(builder)
            ViewUtil.singleClickListener(tipView.findViewById(R.id.img_close)) {
                if (bubble != null && bubble!!.popupWindow != null) {
                    if (bubble!!.popupWindow.isShowing) {
                        bubble!!.popupWindow.dismiss()
                    }
                }
            }
            BubbleManager.Holder.INSTANCE.show(bubble!!, false)

            // The count goes up as soon as the tip is shown, whether or not the user closes it.
            SharedPrefUtils.saveData(this@AppLockActivity, SHOW_SECRET_TIP_COUNT,
                showSecretTipCount + 1)
        }
    }
}
