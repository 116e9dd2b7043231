package com.hello.sandbox.ui.home

import android.view.View
import com.hello.sandbox.ui.GameCenterAct
import com.hello.sandbox.ui.home.HomeTestSupport.context
import com.hello.sandbox.util.SharedPrefUtils
import feature.HomeTabFeature
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.BackendServer

/**
 * J9: on resume (home tab off) HomeAct fetches the config from the server stand-in and saves its
 * suggestions and game-center part; the game-center icon follows the saved config, which names no
 * exclusion list for this build's channel, so it stays hidden.
 */
@RunWith(RobolectricTestRunner::class)
class RemoteConfigTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() {
            BackendServer.startLocal()
        }
    }

    @After
    fun restore() {
        HomeTabFeature.enabled = true
    }

    @Test
    fun configIsSavedAndTheGameCenterIconFollowsIt() {
        HomeTabFeature.enabled = false
        val home = HomeTestSupport.startHome().get()
        assertTrue(HomeTestSupport.waitFor {
            SharedPrefUtils.getStringData(context, "game_center_config").isNotEmpty()
        })
        assertTrue(SharedPrefUtils.getStringData(context, "suggested_app_list_v2").contains("com.tencent.mm"))
        assertFalse(GameCenterAct.gameCenterEnable())
        assertEquals(View.GONE, home.binding.imageAdd.visibility)
        assertEquals(View.VISIBLE, home.binding.svgaImg.visibility)
    }
}
