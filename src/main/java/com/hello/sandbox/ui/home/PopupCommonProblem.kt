/*
 * Shows the common-problem guide popup below the common-problem entry in the home centre layout,
 * and removes it. Unlike the free-ad popup, it is positioned at once rather than after a layout
 * pass. It relies on the entry already being laid out, because before that its left and width read
 * as zero.
 */
package com.hello.sandbox.ui.home

import android.view.View
import android.view.ViewGroup
import com.hello.miheapp.R
import com.hello.sandbox.common.util.MetricsUtil
import com.hello.sandbox.util.GuideFirstShowUtil
import top.drararen.blackboxa.databinding.FragmentHomeBinding

object PopupCommonProblem {

    private var popupView: View? = null

    fun remove(binding: FragmentHomeBinding) {
        popupView?.let {
            binding.overlayContainer.overlay.remove(it)
            popupView = null
        }
    }

    fun show(binding: FragmentHomeBinding) {
        // Inflates and adds nothing while a popup is already held, so repeated calls do not stack
        // overlays; remove clears the field so it can be shown again.
        if (popupView == null && GuideFirstShowUtil.canShowCommonProblemPopup(binding.root.context)) {
            popupView = View.inflate(binding.root.context, R.layout.popu_common_problem, null)
            popupView?.apply {
                val widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(
                    MetricsUtil.dp(205f),
                    View.MeasureSpec.EXACTLY
                )
                val heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(
                    MetricsUtil.dp(73f),
                    View.MeasureSpec.UNSPECIFIED
                )
                measure(widthMeasureSpec, heightMeasureSpec)
                // Centres the popup on the entry. Example: entry left 300, width 50 and measured
                // width 400 give 300 - 200 + 25 = 125.
                val newLeft = binding.ilHomeCenterLayout.commonProblemEntry.left - measuredWidth / 2 +
                        binding.ilHomeCenterLayout.commonProblemEntry.width / 2
                // Place the popup just below the entry, taking the header's top margin into account
                val newTop = ((binding.ilHomeCenterLayout.root.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0) +
                        binding.ilHomeCenterLayout.commonProblemEntry.height + MetricsUtil.dp(7f)

                // The top edge sits at newTop and the height is whatever the unspecified height
                // measure produced.
                layout(
                    newLeft,
                    newTop,
                    newLeft + measuredWidth,
                    newTop + measuredHeight
                )
                binding.overlayContainer.overlay.add(popupView!!)
            }
        }

    }
}
