/*
 * Supplies the home grid cells for InstalledAppInfo items. The factory inflates each cell, and its
 * holder fills in a name, an icon and a corner label. Add-button items get an animated asset and
 * no label. Other items show the app's own icon, with a label picked from labelType and the
 * release channel.
 */
package com.hello.sandbox.ui.home

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import appinfo.InstalledAppInfo
import cbfg.rvadapter.RVHolder
import com.hello.miheapp.R
import com.hello.sandbox.util.ChannelHelper
import com.hello.sandbox.util.GlideImageLoader
import cbfg.rvadapter.RVHolderFactory
import top.drararen.blackboxa.app.App
import top.drararen.blackboxa.databinding.HomeItemAppBinding

class AppsAdapter : RVHolderFactory() {
    /**
     * Every position gets the same holder type, whatever viewType or item is.
     */
    override fun createViewHolder(group: ViewGroup?, viewType: Int, item: Any): RVHolder<out Any> =
        AppsVH(inflate(R.layout.home_item_app, group))


    /**
     * The holder binds its views once, when it is created, and setContent rewrites them each time
     * the cell is recycled for another item.
     */
    class AppsVH(itemView: View) : RVHolder<InstalledAppInfo>(itemView) {
        val binding: HomeItemAppBinding = HomeItemAppBinding.bind(itemView)

        @SuppressLint("SetTextI18n")
        override fun setContent(item: InstalledAppInfo, state: Boolean, payload: Any?) {
            binding.run {
                nameText.text = item.name
                // The label is made INVISIBLE rather than GONE, so the cell keeps the same layout
                // as labelled cells.
                if (item.isAddButton) {
                    // 加号按钮，无需显示标签
                    cornerLabel.visibility = View.INVISIBLE
                    GlideImageLoader.getInstance().loadSVGAFromAssets(
                        App.getContext(),
                        "file:///android_asset/home_bottom_pro_add.svga",
                        iconView
                    )
                } else {
                    iconView.setImageDrawable(item.icon)
                    // The label is reset to VISIBLE first because a recycled holder may still
                    // carry INVISIBLE from an earlier item. Case 0 and the channel check hide it
                    // again where needed.
                    cornerLabel.visibility = View.VISIBLE
                    // Only 0 and 1 are matched exactly, so any other value, such as 2 or -1, falls
                    // into the else branch.
                    when (item.labelType) {
                        0 -> cornerLabel.visibility = View.INVISIBLE
                        1 -> {
                            cornerLabel.text = "隐身"
                            cornerLabel.background =
                                App.getApp().getDrawable(R.drawable.shape_home_icon_label_black)
                        }
                        else -> {
                            // 是否是OPPO渠道
                            if (ChannelHelper.isOppo()) {
                                // On this channel those items show no label at all.
                                cornerLabel.visibility = View.INVISIBLE
                            } else {
                                cornerLabel.text = "双开"
                                cornerLabel.background =
                                    App.getApp().getDrawable(R.drawable.shape_home_icon_label)
                            }
                        }
                    }
                }
            }
        }
    }

}
