/*
 * Shows a guide overlay over a given view, with a dashed rounded frame and two pages of
 * description-plus-icon help. getRectF turns the view's on-screen bounds into the highlight
 * rectangle. getHighlightOption attaches the dashed-border drawer and a ProModeHomeGuideView
 * holding the two ProModeGuideInfo entries. getGuidePage wraps both into a GuidePage.
 * showHideAppGuideDlg then hands it to a Builder labelled "showHideAppGuideDlg", with showCount 1
 * and alwaysShow false.
 */
package com.hello.sandbox.profile.owner.ui.guide

import android.app.Activity
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.view.Gravity
import android.view.View

import com.app.hubert.guide.listener.OnHighlightDrewListener
import com.app.hubert.guide.model.GuidePage
import com.hello.miheapp.R
import com.hello.sandbox.common.util.MetricsUtil
import com.hello.sandbox.common.util.ViewUtil
import com.hello.sandbox.view.ProModeHomeGuideView

import com.app.hubert.guide.core.Builder
import com.app.hubert.guide.model.HighlightOptions
import java.util.ArrayList

object ProModeFunctionGuideHelper {
    fun showHideAppGuideDlg(activity: Activity, view: View){
        val rectF = getRectF(view)
        // The order in which entries are added is the order passed to ProModeHomeGuideView.
        val list = ArrayList<ProModeGuideInfo>()
        val description = activity.resources.getString(R.string.pro_mode_home_guide_description_1)
        val icon = activity.resources.getDrawable(R.drawable.pro_mode_home_guide_1)
        list.add(ProModeGuideInfo(description, icon))
        val description2 = activity.resources.getString(R.string.pro_mode_home_guide_description_2)
        val icon2 = activity.resources.getDrawable(R.drawable.pro_mode_home_guide_2)
        list.add(ProModeGuideInfo(description2, icon2))
        val guidePage = getGuidePage(rectF, getHighlightOption(list))
        val builder = Builder(activity)
        builder.label = "showHideAppGuideDlg"
        // With alwaysShow false and showCount 1, the guide library limits how often the guide
        // under this label appears.
        builder.alwaysShow = false
        builder.showCount = 1
        builder.addGuidePage(guidePage)
        builder.show()
    }

    private fun getGuidePage(rectF: RectF, highlightOption: HighlightOptions): GuidePage {
        val page = GuidePage()
        page.a(rectF, highlightOption)
        page.b = true

        page.c = R.layout.guide_pro_mode_page_layout
        page.d = IntArray(0)
        return page
    }

    private fun getHighlightOption(proModeGuideInfoList: ArrayList<ProModeGuideInfo>): HighlightOptions {
        val options = HighlightOptions()
        // 绘制虚线边框
        options.onHighlightDrewListener = OnHighlightDrewListener { canvas, rect ->
            val borderPaint = Paint().apply {
                color = Color.parseColor("#3EC0AA")
                style = Paint.Style.STROKE
                strokeWidth = 3F // 设置边框宽度
                // Dash and gap are each 10 px with phase 0, so the pattern starts on a dash at the
                // path's start.
                pathEffect = DashPathEffect(floatArrayOf(10f, 10f), 0f) // 设置虚线样式，10表示线段长度，10表示间隔长度
            }
            // Corner radius is 30 px on both axes.
            canvas.drawRoundRect(rect, 30F, 30F, borderPaint)
        }
        options.relativeGuide = ProModeHomeGuideView(proModeGuideInfoList, Gravity.TOP)
        return options
    }

    /**
     * Example: global rect (0, 500, 1080, 700), status bar 72 px, density 3 (10 dp = 30 px, 8 dp =
     * 24 px) gives RectF(30, 452, 1050, 652). The result is inset 10 dp on each side and moved up
     * by the status bar height minus 8 dp.
     */
    private fun getRectF(view: View): RectF {
        // The let lambda is inline, so the return inside it returns from getRectF itself.
        view.let {
            val rect = Rect()
            it.getGlobalVisibleRect(rect)
            val rectF = RectF(
                rect.left.toFloat() + MetricsUtil.dp(10F),
                rect.top.toFloat() - ViewUtil.statusBarHeight() + MetricsUtil.dp(8F),
                rect.right.toFloat() - MetricsUtil.dp(10F),
                rect.bottom.toFloat()  - ViewUtil.statusBarHeight() + MetricsUtil.dp(8F)
            )
            return rectF
        }
    }
}
