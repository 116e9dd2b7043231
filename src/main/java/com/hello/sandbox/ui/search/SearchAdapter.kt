/*
 * Lists installed-app search results and indexes them by first letter for fast scrolling, with
 * feed ads placed at fixed row intervals. setItems replaces appList and moves the old list's ads
 * onto every feedAdGap()-th slot through setAdItems. adapt binds each row: the letter header
 * appears only on the first row of its letter, suggested apps get tags and a launch, install or
 * add button, and the row's ad is attached or cleared. appList and each bean's adView and
 * isHideAdView are shared by all members: removeAdItem sets the hide flag, and destroyAdView
 * releases every ad that is still held.
 */
package com.hello.sandbox.ui.search

import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SectionIndexer
import android.widget.TextView

import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.TTNativeAd
import com.hello.miheapp.R
import com.hello.sandbox.SandBoxCore
import com.hello.sandbox.ad.ADHelper
import com.hello.sandbox.common.util.Vu
import com.hello.sandbox.util.singleClickListener
import com.hello.sandbox.suggest.SuggestAppChecker
import com.hello.sandbox.suggest.SuggestAppUtil
import com.hello.sandbox.util.StringUtils
import com.hello.sandbox.util.UIUtils

import top.drararen.blackboxa.bean.InstalledAppBean

import v.RAdapter

class SearchAdapter(private val act: SearchListActivity, private var appChecker: SuggestAppChecker, private var onSearchItemClickListener:OnSearchItemClickListener) : RAdapter<InstalledAppBean>(), SectionIndexer {
    /**
     * Backing list for getCount, getItem and the section lookups; setItems changes its contents in
     * place, so the list reference itself never changes.
     */
    var appList: MutableList<InstalledAppBean> = ArrayList()

    /**
     * Ad i goes to slot i * feedAdGap(), and ads whose slot is past the end are dropped. For
     * example, if feedAdGap() returns 5 and the list has 8 beans, three ads land on slots 0 and 5,
     * and the third ad (slot 10) is not placed.
     */
    private fun setAdItems(list: List<TTFeedAd?>) {
        list.forEachIndexed { index, ad ->
            val position = index * ADHelper.feedAdGap()
            if (position < this.appList.size) {
                this.appList[position].adView = ad
            }
        }
    }

    /**
     * Destroys each bean's ad but leaves the adView reference on the bean.
     */
    fun destroyAdView() {
        this.appList.forEach {
            it.adView?.destroy()
        }
    }

    /**
     * Section indices used by the two methods below are indices into this letter array.
     */
    override fun getSections(): Array<String> = StringUtils.ALL_LETTERS

    /**
     * Linear scan for the first bean whose first letter is this section's letter. A letter with no
     * apps maps to row 0, and a section outside ALL_LETTERS throws.
     */
    override fun getPositionForSection(section: Int): Int {
        for (i in 0 until appList.size) {
            if (appList[i].firstLetter == StringUtils.ALL_LETTERS[section]) {
                return i
            }
        }
        return 0
    }

    /**
     * An out-of-range position is clamped to the last bean: with 3 beans, position 7 reads index
     * 2. An empty list, or a letter not in ALL_LETTERS, falls through to the last section.
     */
    override fun getSectionForPosition(position: Int): Int {
        for (i in StringUtils.ALL_LETTERS.indices) {
            if (appList.isNotEmpty()) {
                val item = appList[if (position >= appList.size) appList.size - 1 else position]
                if (item.firstLetter == StringUtils.ALL_LETTERS[i]) {
                    return i
                }
            }
        }
        return StringUtils.ALL_LETTERS.size - 1
    }

    /**
     * Only the first bean holding this ad is flagged. The ad stays on the bean, so adapt's else
     * branch keeps it hidden on later binds, and the whole list is redrawn.
     */
    fun removeAdItem(adview: TTFeedAd) {
        for (bean in appList) {
            if (bean.adView == adview) {
                adview.adView.id
                bean.isHideAdView = true
                this.notifyDataSetChanged()
                break
            }
        }
    }

    /**
     * Binds nothing unless convertView is a LinearLayout and the item is non-null.
     */
    override fun adapt(convertView: View?, item: InstalledAppBean?, type: Int, position: Int) {
        val view = convertView as? LinearLayout
        view?.let { itView ->
            val itemLayout : View = itView.findViewById(R.id.ll_item)
            val letterIndicator : TextView = itView.findViewById(R.id.tv_sort_letter)
            val appIcon : ImageView? = itView.findViewById(com.hello.sandbox.R.id.icon)
            val appName : TextView? = itView.findViewById(R.id.name)
            val installBtn : TextView = itView.findViewById(R.id.handle)
            val tag1 : TextView = itView.findViewById(R.id.tag_1)
            val tag2 : TextView = itView.findViewById(R.id.tag_2)
            item?.let { itData ->
                itData.icon?: run {
                    // The icon is loaded once and cached on the bean, so later binds reuse it.
                    itData.icon = SandBoxCore.getPackageManager().getPackageInfo(itData.packageName,0).applicationInfo.loadIcon(SandBoxCore.getPackageManager())
                }
                appIcon?.setImageDrawable(itData.icon)
                // The colored 32-bit label is added only on a 64-bit runtime when the app supports
                // 32-bit only; Html.fromHtml renders the font color.
                if (SandBoxCore.is64Bit() && itData.isSupport32Only)  {
                    appName?.setText(Html.fromHtml("${itData.name}" + "·" + "<font color='#3EC0AA'>32位软件</font>"))
                } else {
                    appName?.setText(itData.name)
                }
                letterIndicator.text = itData.firstLetter
                Vu.gone(letterIndicator,isFirstInSection(position))
                if (itData.isSuggest) {
                    installBtn.visibility = View.VISIBLE
                    tag1.visibility = View.VISIBLE
                    tag2.visibility = View.VISIBLE
                    if (itData.packageName == "com.immomo.momo") {
                        tag1.text = "96%的人选择"
                        tag2.text = "交友必备"
                    } else if (itData.packageName == "com.p1.mobile.putong") {
                        tag1.text = "聊天交友"
                        tag2.text = "附近的人"
                    }
                    // Button label order: launch if installed inside the sandbox, install if it is
                    // absent from the system, otherwise add. In the add case, sourceDir is
                    // refreshed from the system copy and keeps its old value when the lookup
                    // returns null.
                    if (appChecker.miheInstall(itData.packageName)) {
                        installBtn.text = itView.resources.getString(R.string.item_launch)
                    } else if (!appChecker.systemInstall(itData.packageName)) {
                        installBtn.text = itView.resources.getString(R.string.item_install)
                    } else {
                        installBtn.text = itView.resources.getString(R.string.item_add)
                        itData.sourceDir = SuggestAppUtil.getSourceDir(itView.context,itData.packageName) ?: itData.sourceDir
                    }
                } else {
                    tag1.visibility = View.GONE
                    tag2.visibility = View.GONE
                    installBtn.visibility = View.GONE
                }
                // The listener is set again on every bind, so a recycled row reports its current
                // bean.
                itemLayout.singleClickListener {
                    onSearchItemClickListener.onSearchItemClick(installBtn, itData)
                }
                val adContainer = itView.findViewById<ViewGroup>(R.id.fl_ad_container)
                val adContainerCard = itView.findViewById<ViewGroup>(R.id.fl_ad_container_card)
                // The ad is shown only when the bean has one and it has not been closed.
                if (itData.adView != null && !itData.isHideAdView) {
                    val feedAd = itData.adView!!
                    val adView = feedAd.adView
                    // A recycled ad view may still hang in another row's container. It is detached
                    // first, because a view can have only one parent, and then added here.
                    if (adView != null && adView.parent != adContainer) {
                        if (adContainer.childCount != 0) {
                            if (adContainer.getChildAt(0) != adView) {
                                adContainer.removeAllViews()
                                UIUtils.removeFromParent(adView)
                                if (adView.parent == null) {
                                    try {
                                        adContainer.addView(adView)
                                    } catch (e:IllegalArgumentException) {
                                        e.printStackTrace()
                                    }
                                }
                            }
                        } else {
                            UIUtils.removeFromParent(adView)
                            if (adView.parent == null) {
                                try {
                                    adContainer.addView(adView)
                                } catch (e:IllegalArgumentException) {
                                    e.printStackTrace()
                                }
                            }
                        }
                    }
                    adContainerCard.visibility = View.VISIBLE
                } else {
                    // Clears the hide flag only when the bean has no ad, so a closed ad stays
                    // hidden on later binds.
                    if (itData.adView == null) itData.isHideAdView = false
                    // Emptying the container keeps a recycled row from showing another bean's ad.
                    adContainer.removeAllViews()
                    adContainerCard.visibility = View.GONE

                }
            }
        }
    }

    override fun getItem(position: Int): InstalledAppBean? {
        return appList.get(position)
    }
    /**
     * True when position is the first row of its letter. For letters A, A, B: position 1 maps back
     * to 0, so false; position 2 maps to 2, so true.
     */
    private fun isFirstInSection(position: Int): Boolean {
        return position == getPositionForSection(getSectionForPosition(position))
    }
    override fun getCount(): Int {
        return appList.size
    }

    /**
     * Ads follow list slots, not beans. The old list's ads, in order, land on new indices 0,
     * feedAdGap(), 2 * feedAdGap() and so on. Beans at other indices keep their own adView.
     */
    fun setItems(newList: List<InstalledAppBean>) {
        val adViewList = ArrayList<TTNativeAd?>()
        appList.forEach {
            it.adView?.let { ad -> adViewList.add(ad) }
        }
        appList.clear()
        appList.addAll(newList)
        setAdItems(adViewList as List<TTFeedAd?>)
    }

    /**
     * Inflates without attaching; the list attaches the row itself.
     */
    override fun inflate(parent: ViewGroup?, viewType: Int): View? {
        return LayoutInflater.from(act)?.inflate(R.layout.item_search_package,parent,false)
    }
}
