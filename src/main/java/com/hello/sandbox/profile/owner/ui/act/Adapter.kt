/*
 * Binds a fixed list of applications, each paired with a flag, into rows showing icon, label and
 * package name plus one action button. The flag alone picks the button text: the first label when
 * true, the second when false. A click hands the whole pair and its row position back through the
 * listener, which decides what the action means.
 */
package com.hello.sandbox.profile.owner.ui.act

import android.content.pm.ApplicationInfo
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hello.miheapp.R

internal class Adapter(
    private val applications: List<Pair<ApplicationInfo, Boolean>>,
    private val itemClickListen: ItemClickListen
) : RecyclerView.Adapter<ItemViewHolder>() {
    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.binding.run {
            // Icon and label are loaded through the row's own package manager on every bind, so
            // rows rebound while scrolling reload them.
            appIcon.setImageDrawable(applications[position].first.loadIcon(holder.itemView.context.packageManager))
            appName.text = applications[position].first.loadLabel(holder.itemView.context.packageManager)
            appPackageName.text = applications[position].first.packageName
            btnAction.setOnClickListener {
                itemClickListen.onClick(applications[position], position)
            }
            if (applications[position].second) {
                btnAction.text = "隐藏"
            } else {
                btnAction.text = "显示"
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        // Inflating with a null parent means the item root's layout width and height attributes
        // are not applied as layout params.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.activity_system_app_list_item, null)
        return ItemViewHolder(view)
    }

    override fun getItemCount(): Int {
        return applications.size
    }


}
