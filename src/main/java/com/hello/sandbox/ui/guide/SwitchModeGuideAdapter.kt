/*
 * RecyclerView adapter that shows each SwitchModeGuideInfo as one page of the pro mode guide.
 * onCreateViewHolder inflates the item layout, and onBindViewHolder passes the list entry at that
 * position to PagerViewHolder.bind, which fills in the image and description.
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

class SwitchModeGuideAdapter(
    private val mList: ArrayList<SwitchModeGuideInfo>
) : RecyclerView.Adapter<SwitchModeGuideAdapter.PagerViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PagerViewHolder {
        // attachToRoot is false because RecyclerView adds the returned view to the parent itself.
        val view = LayoutInflater.from(parent.context)
            .inflate(
                R.layout.popup_switch_pro_mode_guide_pager_item,
                parent,
                false
            )
        return PagerViewHolder(view)
    }

    override fun onBindViewHolder(holder: PagerViewHolder, position: Int) {
        holder.bind(mList[position], position)
    }

    /**
     * There is one page per list entry, so an empty list shows no pages.
     */
    override fun getItemCount(): Int = mList.size

    class PagerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(info: SwitchModeGuideInfo, position: Int) {
            itemView.findViewById<ImageView>(com.hello.sandbox.R.id.image).setImageDrawable(info.image)
            itemView.findViewById<TextView>(R.id.description).setText(info.description)
        }
    }

}
