/*
 * Adds a popup view to the home screen overlay next to the free-ad entry, and removes it again.
 * show registers a one-shot layout listener on the entry. On the entry's next layout pass, the
 * listener inflates and measures the popup, places it by hand from the entry's bounds and adds it
 * to the overlay container's overlay. The single popupView field is shared by show and remove;
 * remove detaches it from that overlay and clears it.
 */
package com.hello.sandbox.ui.home

import android.view.View
import com.hello.miheapp.R
import com.hello.sandbox.common.util.MetricsUtil
import top.drararen.blackboxa.databinding.FragmentHomeBinding

object PopupCommonFreeAd {

    /**
     * Held by the singleton, so remove must get a binding with the same overlay container the
     * popup was added to.
     */
    private var popupView: View? = null

    fun remove(binding: FragmentHomeBinding) {
        popupView?.let {
            binding.overlayContainer.overlay.remove(it)
            popupView = null
        }
    }

    fun show(binding: FragmentHomeBinding) {
        binding.freeAdEntry.addOnLayoutChangeListener(object: View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View?,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                PopupCommonFreeAd.popupView = View.inflate(binding.root.context, R.layout.popu_common_ad, null)
                PopupCommonFreeAd.popupView?.apply {
                    measure(
                        View.MeasureSpec.makeMeasureSpec(MetricsUtil.dp(120f), View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(MetricsUtil.dp(73f), View.MeasureSpec.UNSPECIFIED)
                    )
                    // Place the popup above the entry, with its bottom at the entry's vertical centre line
                    val newLeft = binding.freeAdEntry.left - measuredWidth / 2 + binding.freeAdEntry.width / 2
                    // The parent is cast to View, so this throws if it is not one. Example: parent
                    // top 100 with height 60 and an entry 40 high gives 100 + 10 = 110.
                    val newTop = binding.freeAdEntry.parent.let { parent ->
                        parent as View
                        parent.top + (parent.height - binding.freeAdEntry.height) / 2
                    }
                    // Shifted 23dp left of the centred position, with the bottom edge at newTop.
                    // Example: entry left 200, width 40 and measured width 120 give newLeft 200 -
                    // 60 + 20 = 160, so left is 160 minus 23dp.
                    layout(
                        newLeft - MetricsUtil.dp(23f),
                        newTop - measuredHeight,
                        newLeft - MetricsUtil.dp(23f) + measuredWidth,
                        newTop
                    )
                    binding.overlayContainer.overlay.add(popupView!!)
                }
                // Unregistering here makes each show call add at most one popup, on the first
                // layout change only.
                binding.freeAdEntry.removeOnLayoutChangeListener(this)
            }
        })
    }
}
