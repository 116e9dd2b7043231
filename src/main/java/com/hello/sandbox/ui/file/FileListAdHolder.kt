/*
 * Binds an ad row. On first bind it asks the adapter for a feed ad and stores it in the item. It
 * then moves the ad's view into this row's container, or hides the card when there is no ad or the
 * item is marked hidden.
 */
package com.hello.sandbox.ui.file

import android.view.View
import com.hello.sandbox.ui.base.adapter.BaseHolder
import com.hello.sandbox.util.UIUtils
import top.drararen.blackboxa.databinding.ActivityFileSelectAdItemBinding

class FileListAdHolder(itemViewBinding: ActivityFileSelectAdItemBinding, adapter: FileListAdapter) :
    BaseHolder<FileListAdapterData, ActivityFileSelectAdItemBinding, FileListAdapter>(
        itemViewBinding,
        adapter
    ) {
    override fun bindView(t: FileListAdapterData, position: Int) {

        var ttFeedAd = t.adView
        // A null result is not cached, so the adapter is asked again on each later bind until it
        // returns an ad.
        if (ttFeedAd == null) {
            t.adView = adapter.getFeedAd()
            ttFeedAd = t.adView
        }
        if (ttFeedAd == null || t.isHideAdView) {
            binding.flAdContainer.removeAllViews()
            binding.cardView.visibility = View.GONE
        } else {

            val adContainerChildCount = binding.flAdContainer.childCount
            val adView = ttFeedAd.adView
            // When the ad view already sits in this container nothing is moved, so rebinding the
            // same row keeps it in place.
            if (adView != null && adView.parent !== binding.flAdContainer) {

                if (adContainerChildCount != 0) {
                    if (binding.flAdContainer.getChildAt(0) !== adView) {
                        binding.flAdContainer.removeAllViews()
                        UIUtils.removeFromParent(adView)
                        if (adView.parent == null)
                            binding.flAdContainer.addView(adView)
                    }
                } else {
                    UIUtils.removeFromParent(adView)
                    if (adView.parent == null)
                        binding.flAdContainer.addView(adView)
                }
            }
            binding.cardView.visibility = View.VISIBLE
        }

    }

}
