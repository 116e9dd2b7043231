/*
 * Supplies view holders for search-header rows in an RVHolderFactory-based list. The factory
 * inflates one layout per row and hands it, with the shared click listener, to an AppHolder. Each
 * bind fills the icon and name from a SuggestAppInfo and reattaches a click handler that reports
 * the item and its position back to that listener.
 */
package com.hello.sandbox.ui.search

import android.view.View
import android.view.ViewGroup

import cbfg.rvadapter.RVHolder

import com.hello.miheapp.R
import com.hello.sandbox.common.util.ViewUtil
import com.hello.sandbox.suggest.OnSuggestItemClickListener
import com.hello.sandbox.ui.home.SuggestAppInfo
import com.hello.sandbox.util.GlideImageLoader

import cbfg.rvadapter.RVHolderFactory

import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

import top.drararen.blackboxa.app.App
import top.drararen.blackboxa.databinding.ItemSearchHeaderBinding

class HeaderAdapter(
    var onSuggestItemClickListener: OnSuggestItemClickListener
) : RVHolderFactory() {

    /**
     * viewType and item are ignored, so every row gets the same header layout.
     */
    override fun createViewHolder(parent: ViewGroup, viewType: Int, item: Any): RVHolder<*> {
        return AppHolder(inflate(R.layout.item_search_header, parent), onSuggestItemClickListener)
    }

    class AppHolder(itemView: View, private var onSuggestItemClickListener: OnSuggestItemClickListener) :
        RVHolder<SuggestAppInfo>(itemView) {
        val binding = ItemSearchHeaderBinding.bind(itemView)

        override fun setContent(item: SuggestAppInfo, isSelected: Boolean, payload: Any?) {
            // A ready drawable takes precedence. Otherwise the icon is loaded from item.icon
            // through Glide, with a placeholder and 40-pixel rounded corners.
            if (item.drawableRes != null) {
                binding.icon.setImageDrawable(item.drawableRes)
            } else {
                GlideImageLoader.getInstance().loadImage(
                    App.app,
                    item.icon,
                    R.drawable.app_icon_placeholder,
                    binding.icon,
                    RequestOptions.bitmapTransform(RoundedCorners(40))
                )
            }
            binding.name.text = item.name
            // The handler is replaced on every bind, and bindingAdapterPosition is read when the
            // click happens, so it reflects the row's position at that moment.
            ViewUtil.singleClickListener(itemView) {
                onSuggestItemClickListener.onSuggestItemClick(itemView, item, bindingAdapterPosition)
            }

        }
    }

}
