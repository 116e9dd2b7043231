/*
 * Builds highlight-guide overlays around a target view with the guide library. Each page gets the
 * view's bounds inset by getRectF, a dashed rounded frame drawn by drawHighlightFrame, a
 * description placed below, and a guide_page_layout whose btn_next text is set once it is
 * inflated. showGuideAddAppDlg shows a single page labelled "guide1" and attaches a click router
 * to the option once show() has returned the controller. showGuideHideOrCleanAppDlg shows two
 * pages on the same bounds labelled "guide2". Both builders use showCount 1 with alwaysShow false.
 */
package com.hello.sandbox.ui.guide

import android.app.Activity
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.view.Gravity
import android.view.View
import android.widget.Button

import click.dispatch.ViewClickRouter

import com.app.hubert.guide.listener.OnHighlightDrewListener
import com.app.hubert.guide.listener.OnLayoutInflatedListener
import com.app.hubert.guide.model.GuidePage
import com.hello.miheapp.R
import com.hello.sandbox.common.util.MetricsUtil
import com.hello.sandbox.common.util.ViewUtil
import com.hello.sandbox.util.ChannelHelper
import com.hello.sandbox.view.HomeGuideView

import com.app.hubert.guide.core.Builder
import com.app.hubert.guide.core.Controller

import com.app.hubert.guide.listener.OnGuideChangedListener

import com.app.hubert.guide.model.HighlightOptions

object FunctionGuideHelper {

    /**
     * Runs from the page's inflate listener; it only sets the label, and controller goes unused.
     */
    @JvmStatic
    fun setGuideButtonText(text: String, view: View, controller: Controller) {
        val button = view.findViewById<Button>(R.id.btn_next)
        button.text = text
    }

    /**
     * Each option gets its own HomeGuideView holding the description at Gravity.BOTTOM, and its
     * own frame drawer.
     */
    private fun getHighlightOption(
        description: String,
    ): HighlightOptions {
        val option = HighlightOptions()
        option.onHighlightDrewListener = OnHighlightDrewListener { canvas, rectF -> drawHighlightFrame(canvas, rectF) }
        option.relativeGuide = HomeGuideView(description, Gravity.BOTTOM)
        return option
    }

    private fun getGuidePage(
        rectF: RectF,
        option: HighlightOptions,
        text: String
    ): GuidePage {
        val guidePage = GuidePage()
        guidePage.a(rectF, option)
        guidePage.b = true
        guidePage.c = R.layout.guide_page_layout
        guidePage.d = intArrayOf(R.id.btn_next)
        // The inflated page's btn_next is labelled with text once the layout exists.
        guidePage.e = OnLayoutInflatedListener { view, controller -> setGuideButtonText(text, view, controller) }
        return guidePage
    }

    /**
     * Example: bounds (0,100,1080,300), status bar 72 px, dp(10f)=30 and dp(8f)=24 give
     * (30,52,1050,252), narrowed on both sides and moved up by the status bar less 8 dp.
     */
    private fun getRectF(view: View): RectF {
        val rect = Rect()
        view.getGlobalVisibleRect(rect)
        return RectF(
            rect.left.toFloat() + MetricsUtil.dp(10f),
            rect.top.toFloat() - ViewUtil.statusBarHeight() + MetricsUtil.dp(8f),
            rect.right.toFloat() - MetricsUtil.dp(10f),
            rect.bottom.toFloat() - ViewUtil.statusBarHeight() + MetricsUtil.dp(8f)
        )
    }

    @JvmStatic
    fun drawHighlightFrame(canvas: Canvas, rectF: RectF) {
        // A new Paint on each draw: a 3 px stroke dashed 10 on, 10 off, with 30 px corners.
        val paint = Paint()
        paint.color = Color.parseColor("#3EC0AA")
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = 3f
        paint.pathEffect = DashPathEffect(floatArrayOf(10f, 10f), 0f)
        canvas.drawRoundRect(rectF, 30f, 30f, paint)
    }

    // Dismisses the guide, then runs the confirm action
    @JvmStatic
    fun onConfirmClick(controller: Controller, runnable: Runnable, view: View) {
        controller.remove()
        runnable.run()
    }

    fun showGuideAddAppDlg(
        activity: Activity,
        view: View,
        runnable: Runnable,
        listener: OnGuideChangedListener
    ) {
        val rectF = getRectF(view)
        val description: String
        // Builds on the Oppo channel get their own description text.
        if (ChannelHelper.isOppo()) {
            description = activity.getString(R.string.function_guide_add_app_description_oppo)
        } else {
            description = activity.getString(R.string.function_guide_add_app_description)
        }
        val confirmText = activity.getString(R.string.function_guide_confirm)
        val option = getHighlightOption(description)

        val guidePage = getGuidePage(rectF, option, confirmText)

        val builder = Builder(activity)
        builder.label = "guide1"
        builder.alwaysShow = false
        builder.showCount = 1
        builder.addGuidePage(guidePage)
        builder.listener = listener
        // show() returns the controller that the router needs, so the click listener can only be
        // set on the option after showing.
        val controller = builder.show()
        option.onClickListener = ViewClickRouter(controller, runnable, 1)
    }

    fun showGuideHideOrCleanAppDlg(activity: Activity, view: View, listener: OnGuideChangedListener) {
        // Both pages share one rect, so the highlight stays on the same view while the description
        // changes.
        val rectF = getRectF(view)
        val confirmText = activity.getString(R.string.function_guide_confirm)

        // 隐藏
        val description1 = activity.getString(R.string.function_guide_hide_app_description)
        val option1 = getHighlightOption(description1)
        val guidePage1 = getGuidePage(rectF, option1, confirmText)

        // 清理
        val description2 = activity.getString(R.string.function_guide_clean_app_description)
        val option2 = getHighlightOption(description2)
        val guidePage2 = getGuidePage(rectF, option2, confirmText)

        val builder = Builder(activity)
        builder.label = "guide2"
        builder.alwaysShow = false
        builder.showCount = 1
        // Pages appear in the order they are added: hide first, then clean.
        builder.addGuidePage(guidePage1)
        builder.addGuidePage(guidePage2)
        builder.listener = listener
        // No click router is attached here, and the returned controller is dropped.
        builder.show()
    }
}
