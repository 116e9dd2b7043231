/*
 * Opens WebviewAct through its start helper and checks its JavaScript bridge. The shadow WebView
 * records the last loaded URL and the added interfaces, so no page is fetched. jumpBrowser with
 * JSON holding url and callback starts a VIEW intent, then reports back through a javascript: URL
 * that calls the callback with success. Input that is not JSON leaves that URL unchanged.
 * jumpCustomerServicePage starts another WebviewAct titled with the customer-service string.
 */
package com.hello.sandbox.ui

import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.hello.miheapp.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WebPageTest {

    @Test
    fun pageLoadsItsUrlAndJsBridgeCallsActAndAnswerThePage() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        WebviewAct.start(app, "http://127.0.0.1:1/faq.html", "FAQ")
        val started = shadowOf(app).nextStartedActivity
        val activity = Robolectric.buildActivity(WebviewAct::class.java, started).setup().get()
        val webView = shadowOf(activity.webView)
        assertEquals("http://127.0.0.1:1/faq.html", webView.lastLoadedUrl)
        // The bridge is registered under JS_BRIDGE_NAME and is the same object the activity
        // exposes.
        assertEquals(activity.jsBridge, webView.getJavascriptInterface(WebviewAct.JS_BRIDGE_NAME))

        activity.jsBridge.jumpBrowser("""{"url":"https://example.org/a","callback":"done"}""")
        // The callback URL only appears after the main looper runs the posted work.
        shadowOf(Looper.getMainLooper()).idle()
        val browser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals("https://example.org/a", browser.dataString)
        assertEquals("javascript:done(\"success\")", webView.lastLoadedUrl)

        activity.jsBridge.jumpBrowser("not json")
        shadowOf(Looper.getMainLooper()).idle()
        // The unchanged URL shows that the bad input caused no new callback load.
        assertEquals("javascript:done(\"success\")", webView.lastLoadedUrl)

        activity.jsBridge.jumpCustomerServicePage()
        val service = shadowOf(activity).nextStartedActivity
        assertEquals(WebviewAct::class.java.name, service.component!!.className)
        assertEquals(activity.getString(R.string.about_customer_service), service.getStringExtra("title"))
    }
}
