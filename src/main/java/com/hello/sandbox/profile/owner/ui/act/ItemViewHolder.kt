/*
 * Holds one list row view and binds it to the system app list item layout the first time it is
 * accessed.
 */
package com.hello.sandbox.profile.owner.ui.act

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import top.drararen.blackboxa.databinding.ActivitySystemAppListItemBinding

class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val binding by lazy {
        ActivitySystemAppListItemBinding.bind(itemView)
    }
}
