/*
 * Binds suggested apps into list rows through the rvadapter holder factory. The factory builds an
 * AppHolder for every row and hands it the click listener and checker. Each holder's setContent
 * fills the icon, name, corner badge and action label from a SuggestAppInfo. It then attaches a
 * single-click handler that reports the item and its position.
 */
package com.hello.sandbox.ui.home

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import cbfg.rvadapter.RVHolder
import cbfg.rvadapter.RVHolderFactory
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.hello.miheapp.R
import com.hello.sandbox.common.util.ViewUtil
import com.hello.sandbox.suggest.OnSuggestItemClickListener
import com.hello.sandbox.suggest.SuggestAppChecker
import com.hello.sandbox.util.GlideImageLoader
import top.drararen.blackboxa.app.App
import top.drararen.blackboxa.databinding.HomeSuggestItemBinding

class SuggestAdapter(
    private val onSuggestItemClickListener: OnSuggestItemClickListener,
    private val suggestAppChecker: SuggestAppChecker
) : RVHolderFactory() {

    /**
     * viewType and item are ignored, so every row uses the same layout and holder type.
     */
    override fun createViewHolder(group: ViewGroup?, viewType: Int, item: Any): RVHolder<out Any> {
        return AppHolder(inflate(R.layout.home_suggest_item, group), onSuggestItemClickListener, suggestAppChecker)
    }

    class AppHolder(itemView: View,
                    private val onSuggestItemClickListener: OnSuggestItemClickListener,
                    private val suggestAppChecker: SuggestAppChecker,
    ) :
        RVHolder<SuggestAppInfo>(itemView) {

        val binding: HomeSuggestItemBinding = HomeSuggestItemBinding.bind(itemView)

        override fun setContent(item: SuggestAppInfo, selected: Boolean, payload: Any?) {
            // A local Drawable takes priority. Otherwise Glide loads the icon string with a
            // placeholder and rounded corners of radius 40.
            if (item.drawableRes != null) {
                binding.icon.setImageDrawable(item.drawableRes)
            } else {
                GlideImageLoader.getInstance().loadImage(
                    App.getContext(),
                    item.icon,
                    R.drawable.app_icon_placeholder,
                    binding.icon,
                    RequestOptions.bitmapTransform(RoundedCorners(40))
                )
            }
            binding.name.text = item.name
            // A null or empty corner hides the badge.
            if (!TextUtils.isEmpty(item.corner)) {
                binding.corner.visibility = View.VISIBLE
                binding.corner.text = item.corner
            } else {
                // The text is cleared because holders are reused, so a badge from a previous item
                // is not left behind. INVISIBLE keeps the badge's layout space.
                binding.corner.text = ""
                binding.corner.visibility = View.INVISIBLE
            }

            binding.handle.let {
                // systemInstall picks the add label in the accent colour; otherwise the row shows
                // the install label in translucent white.
                if (item.systemInstall) {
                    it.text = itemView.resources.getString(R.string.item_add)
                    it.setTextColor(itemView.resources.getColor(R.color.color_3EC0AA))
                } else {
                    it.text = itemView.resources.getString(R.string.item_install)
                    it.setTextColor(itemView.resources.getColor(R.color.white_70_opacity))
                }
            }

            // Set again on every bind so the handler captures the current item;
            // bindingAdapterPosition is read when the click happens.
            ViewUtil.singleClickListener(itemView) {
                onSuggestItemClickListener.onSuggestItemClick(itemView, item, bindingAdapterPosition)
            }
        }
    }
}
