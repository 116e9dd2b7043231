/*
 * Shows a bottom sheet that walks the user through three fixed guide pages, each made from a title
 * string, a drawable and a description string. Swiping is turned off, so the next button is the
 * only way forward, and it moves the ViewPager2 one page at a time. A page-change callback keeps
 * currentPosition in step with the pager and relabels the button on the last page. The button
 * handler reads that same currentPosition to choose between advancing and dismissing. The close
 * image dismisses from any page.
 */
package com.hello.sandbox.ui.guide

import android.content.Context
import android.widget.Button
import android.widget.ImageView
import androidx.viewpager2.widget.ViewPager2
import com.hello.miheapp.R
import com.hello.sandbox.common.util.ViewUtil
import com.lxj.xpopup.core.BottomPopupView

/**
 * 隐身模式引导
 */
class HideGuidePopup(context: Context) : BottomPopupView(context) {

    private lateinit var viewPager2: ViewPager2
    private lateinit var btnNext: Button
    private lateinit var imgClose: ImageView

    /**
     * Index of the page now shown; only the page-change callback writes it and only the next
     * button reads it, and it starts at 0, the first page.
     */
    private var currentPosition = 0

    override fun onCreate() {
        super.onCreate()

        viewPager2 = findViewById(R.id.viewPager2)
        btnNext = findViewById(R.id.btn_next)
        imgClose = findViewById(R.id.img_close)

        val list = ArrayList<HideGuideInfo>()
        // With swipes off, page changes come only from setCurrentItem in the button handler below.
        viewPager2.isUserInputEnabled = false
        list.add(
            HideGuideInfo(
                context.getString(R.string.hide_guide_title_1),
                context.resources.getDrawable(R.drawable.hide_bg_guide1),
                context.getString(R.string.hide_guide_description_1)
            )
        )

        list.add(
            HideGuideInfo(
                context.getString(R.string.hide_guide_title_2),
                context.resources.getDrawable(R.drawable.hide_bg_guide2),
                context.getString(R.string.hide_guide_description_2)
            )
        )

        list.add(
            HideGuideInfo(
                context.getString(R.string.hide_guide_title_3),
                context.resources.getDrawable(R.drawable.hide_bg_guide3),
                context.getString(R.string.hide_guide_description_3)
            )
        )

        viewPager2.adapter = GuideAdapter(list)

        viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                currentPosition = position

                // With three pages, position 2 is the last, so the button reads "好的" there and
                // "下一步" on positions 0 and 1.
                btnNext.text = if (position == list.size - 1) {
                    "好的"
                } else {
                    "下一步"
                }
            }
        })

        ViewUtil.singleClickListener(btnNext) {
            // Example: on page 1 this moves to page 2, whose callback then sets currentPosition to
            // 2; a later press on page 2 dismisses instead.
            if (currentPosition != list.size - 1) {
                viewPager2.setCurrentItem(currentPosition + 1)
            } else {
                this.dismiss()
            }
        }

        ViewUtil.singleClickListener(imgClose) {
            this.dismiss()
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_hide_guide
    }
}
