/*
 * A tester's screen that can reset the rewarded-video count, copy the game user id and the OAID to
 * the clipboard, and open the game center. Below the buttons it renders the game user info, with
 * the stored reward count added, as JSON. onCreate binds the layout, wires each button and then
 * calls showInfo. The reset button calls showInfo again, so the shown count follows the cleared
 * preferences.
 */
package com.hello.sandbox.ui.setting

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.hello.miheapp.R
import com.hello.sandbox.ad.ADHelper
import com.hello.sandbox.common.util.ClipboardUtil
import com.hello.sandbox.common.util.ToastUtil
import com.hello.sandbox.ui.GameCenterAct
import com.hello.sandbox.util.OaidHelper
import com.hello.sandbox.util.SharedPrefUtils
import top.drararen.blackboxa.databinding.ActivitySettingBinding

/**
 * The test tools: the switches of TestToolFragment, and the ids and records a tester needs.
 */
class TestToolActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate before any handler is set, because the click handlers and showInfo read
     * it.
     */
    private lateinit var binding: ActivitySettingBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySettingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbarLayout.toolbar.title = getString(R.string.test_tool_title)
        binding.toolbarLayout.toolbar.setNavigationOnClickListener { finish() }
        // Clears both stored keys and the in-memory ADHelper.lookRewardViewCount, so neither keeps
        // the old count; showInfo then redraws with the new value.
        binding.clearRewardButton.setOnClickListener {
            SharedPrefUtils.clearKey(this, ADHelper.KEY_REWARD_VIDEO_COUNT)
            SharedPrefUtils.clearKey(this, ADHelper.KEY_REWARD_VIDEO_DATE)
            ADHelper.lookRewardViewCount = 0
            showInfo()
        }
        binding.copyGameIdButton.setOnClickListener {
            // When the info has no game_user_id, optString yields an empty string, and that empty
            // string is what gets copied.
            ClipboardUtil.copy(GameCenterAct.getGameUserInfo().optString("game_user_id"))
            ToastUtil.message(getString(R.string.test_tool_copied))
        }
        binding.copyOaidButton.setOnClickListener {
            ClipboardUtil.copy(OaidHelper.oaid)
            ToastUtil.message(getString(R.string.test_tool_copied))
        }
        binding.gameCenterButton.setOnClickListener { GameCenterAct.startGameCenter(this) }
        showInfo()
    }

    private fun showInfo() {
        val info = GameCenterAct.getGameUserInfo()
        // The count comes from storage through readLookRewardViewCount, not from the in-memory
        // field, and is added before the object is rendered as JSON text.
        info.put("reward_video_count", ADHelper.readLookRewardViewCount())
        binding.jsonRecyclerView.bindJson(info.toString())
    }
}
