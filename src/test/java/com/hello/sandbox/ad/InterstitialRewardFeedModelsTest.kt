/*
 * Checks the interstitial, reward and feed ad view models, plus the file list's ad row, when ad
 * requests get no fill. The view models are scoped to a ViewModelStore owned by the test instance,
 * and each test drains the main looper before it reads LiveData values.
 */
package com.hello.sandbox.ad

import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.RecyclerView
import com.hello.miheapp.R
import com.hello.sandbox.ui.file.FileListAdapter
import com.hello.sandbox.ui.file.FileManagerActivity
import com.hello.sandbox.ui.file.db.PrivacyFileDbHelper
import com.hello.sandbox.ui.file.db.PrivacyFileInfo
import com.hello.sandbox.ui.splash.PrivacyPolicyHelper
import com.hello.sandbox.user.UserManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/** J39: with no fill, the interstitial posts its completion, no reward comes and the feed pool stays empty. */
@RunWith(RobolectricTestRunner::class)
class InterstitialRewardFeedModelsTest {

    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val owner = object : ViewModelStoreOwner {
        override val viewModelStore = ViewModelStore()
    }

    @Test
    fun noFillPostsCompletionAndGrantsNothing() {
        val interstitial = ADInterstitialsViewModel.newViewModel(owner, "test")
        interstitial.loadAndShowAd(activity, ADHelper.AD_ID_BACK_FROM_LAUNCHER_APP, ADHelper.AD_SLOT_TAG_BACK_FROM_LAUNCHER_APP)
        val reward = RewardAdViewModel.newViewModel(owner, "test")
        val loaded = ArrayList<Any?>()
        // observeForever records every value the reward LiveData emits; a single null entry means
        // exactly one load result and no ad.
        reward.rewardVideoAd.observeForever { loaded.add(it) }
        reward.loadRewardVideoAd(activity, ADHelper.AD_REWARD_VIDEO_AD)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(Pair(true, null), interstitial.adShowComplete.value)
        assertEquals(true, interstitial.adLoaded.value)
        assertEquals(listOf(null), loaded)
        assertNull(reward.reward.value)
    }

    @Test
    fun feedPoolKeepsAskingAndHandsOutNothing() {
        val feed = FeedAdViewModel()
        repeat(5) {
            assertNull(feed.getFeedAd(activity))
            shadowOf(Looper.getMainLooper()).idle()
        }
        // Every take finds the pool empty with nothing pending, so each one asks for an ad again.
        val requests = ShadowLog.getLogsForTag("TTAdSdk").count { it.msg.startsWith("feed ${ADHelper.AD_ID_FEED}") }
        assertEquals(5, requests)
        // Null and false both pass here; only a true value fails.
        assertFalse(feed.tTFeedAdLoadDoneObserver.value == true)
    }

    @Test
    fun fileListAdRowsStayEmpty() {
        PrivacyPolicyHelper.updateShowPrivacyPolicy(activity, false)
        UserManager.getInstance().guestId
        UserManager.getInstance().refreshUserCreateTime(System.currentTimeMillis() - 7 * 3_600_000L)
        ADHelper.lookRewardViewCount = 0
        val file = PrivacyFileInfo("a.txt", "/private/a.txt", "/sdcard/a.txt", "type_document", 1_000L, 10L)
        // The file row is written to the database before the activity starts, so the list the
        // activity loads has content.
        runBlocking { PrivacyFileDbHelper.insertAll(listOf(file)) }

        val files = Robolectric.buildActivity(FileManagerActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val list = files.findViewById<RecyclerView>(R.id.recycler_view)
        // MeasureSpec 0 is UNSPECIFIED with size 0; the explicit 1080x1920 layout is what makes
        // the RecyclerView create and bind holders for the visible rows.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        val adapter = list.adapter as FileListAdapter
        // first throws NoSuchElementException if the adapter has no row of view type 3;
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, and the !!
        // turns that into a failure.
        val adRow = (0 until adapter.itemCount).first { adapter.getItemViewType(it) == 3 }
        val holder = list.findViewHolderForAdapterPosition(adRow)!!
        assertEquals(View.GONE, holder.itemView.findViewById<View>(R.id.card_view).visibility)
    }
}
