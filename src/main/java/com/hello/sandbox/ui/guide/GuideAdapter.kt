/*
 * Shows each HideGuideInfo as one guide_pager_item with its icon, title and description. The item
 * count and the data both come from mList. Because mList is a var, replacing or changing it needs
 * a matching notify call before the next bind.
 */
package com.hello.sandbox.ui.guide

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.hello.miheapp.R

import java.util.ArrayList

class GuideAdapter(
    var mList: ArrayList<HideGuideInfo>,
) : RecyclerView.Adapter<GuideAdapter.PagerViewHolder>() {

    class PagerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * position is unused; the image and title IDs come from com.hello.sandbox.R, and
         * description comes from com.hello.miheapp.R.
         */
        fun bind(info: HideGuideInfo, position: Int) {
            itemView.findViewById<ImageView>(com.hello.sandbox.R.id.image).setImageDrawable(info.icon)
            itemView.findViewById<TextView>(com.hello.sandbox.R.id.title).text = info.title
            itemView.findViewById<TextView>(R.id.description).text = info.description
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PagerViewHolder {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.guide_pager_item, parent, false)
        return PagerViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: PagerViewHolder, position: Int) {
        // position indexes mList directly, so the list must not shrink without a notify call.
        val data = mList[position]
        holder.bind(data, position)
    }

    override fun getItemCount(): Int {
        return mList.size
    }
}
