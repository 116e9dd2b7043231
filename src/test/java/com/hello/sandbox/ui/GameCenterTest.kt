/*
 * Checks that starting the game center builds a signed login URL and that the activity loads it.
 * With a stored game user id, the start puts the URL in param_url. The test recomputes the sign as
 * a lowercase MD5 of the query values in a fixed order plus a trailing constant, and compares the
 * two. It then replays the intent and checks the WebView's url.
 */
package com.hello.sandbox.ui

import android.net.Uri
import com.hello.miheapp.R
import org.robolectric.Robolectric
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GameCenterTest {

    @Test
    fun loginUrlIsSignedAndStartsTheGameCenter() {
        // A bare Activity serves as the host whose starts are recorded.
        val host = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        // a known game user: the start asks the game's auth host for none
        com.hello.sandbox.util.SharedPrefUtils.saveStableData(host, "last_login_game_user_id_v1", "42")
        GameCenterAct.startGameCenter(host)
        val started = shadowOf(host).nextStartedActivity
        assertEquals(GameCenterAct::class.java.name, started.component!!.className)
        val url = Uri.parse(started.getStringExtra("param_url"))
        assertEquals("www.shandw.com", url.host)
        val openId = url.getQueryParameter("openid")!!
        assertTrue(openId.isNotEmpty())
        val time = url.getQueryParameter("time")!!
        val avatar = url.getQueryParameter("avatar")!!
        // time and avatar are taken from the URL itself, so only the field order, the fixed values
        // and the hashing are checked.
        val expected = com.hello.sandbox.utils.Md5Utils.md5(
            "channel=YOUR_CHANNEL_ID&openid=$openId&time=$time&nick=$openId&avatar=$avatar&sex=0&phone=12345678901YOUR_APP_SECRET"
        ).lowercase()
        assertEquals(expected, url.getQueryParameter("sign"))

        val activity = Robolectric.buildActivity(GameCenterAct::class.java, started).setup().get()
        val webView = activity.findViewById<com.tencent.smtt.sdk.WebView>(R.id.webview)!!
        // The activity loads the same URL that the start put in param_url.
        assertEquals(started.getStringExtra("param_url"), webView.url)
    }
}
