/*
 * Binds ProModeGuideInfo entries to paged RecyclerView items built from guide_pro_mode_item. Each
 * item shows one icon and one description. The item count is simply the list size.
 */
package com.hello.sandbox.profile.owner.ui.guide

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.hello.miheapp.R

import java.util.ArrayList

/**
 * mList is public and mutable; replacing it or changing its contents needs a notify call for the
 * RecyclerView to redraw.
 */
class ProModeGuideAdapter(var mList: ArrayList<ProModeGuideInfo>) :
    RecyclerView.Adapter<ProModeGuideAdapter.PagerViewHolder>() {

    override fun onBindViewHolder(holder: PagerViewHolder, position: Int) {
        val info = mList[position]
        holder.bind(info, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PagerViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.guide_pro_mode_item, parent, false)
        return PagerViewHolder(view)
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    class PagerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Views are looked up with findViewById on every bind rather than cached in the holder.
         * The image id comes from com.hello.sandbox.R, while the description id comes from
         * com.hello.miheapp.R.
         */
        fun bind(proModeGuideInfo: ProModeGuideInfo, position: Int) {
            itemView.findViewById<ImageView>(com.hello.sandbox.R.id.image).apply {
                setImageDrawable(proModeGuideInfo.icon)
            }
            itemView.findViewById<TextView>(R.id.description).apply {
                text = proModeGuideInfo.description
            }
        }
    }
}
