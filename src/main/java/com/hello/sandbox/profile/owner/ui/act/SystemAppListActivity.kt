/*
 * Lists this user's system apps sorted by package name, each paired with whether it is currently
 * shown, and binds them to a RecyclerView. A row click asks Util to change the app's hidden state.
 * It then reads that state back and updates only that row. The list is built once in onCreate, so
 * changes made elsewhere appear only when the activity is recreated.
 */
package com.hello.sandbox.profile.owner.ui.act

import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hello.miheapp.R
import com.hello.sandbox.profile.owner.utils.Util

/**
 * The system apps of this user, each with a button that hides a shown app or shows a hidden one.
 */
class SystemAppListActivity : AppCompatActivity() {

    /**
     * The Boolean is true while the app is shown.
     */
    private val applications = mutableListOf<Pair<ApplicationInfo, Boolean>>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_system_app_list)
        // The flag is true while the app is shown, so its button offers to hide it.
        packageManager.getInstalledApplications(PackageManager.MATCH_UNINSTALLED_PACKAGES)
            .filter { it.flags and ApplicationInfo.FLAG_SYSTEM != 0 }
            .sortedBy { it.packageName }
            .forEach {
                // If the hidden check fails, the app is treated as shown.
                val hidden = runCatching { Util.isHiddenApplication(this, it.packageName) }.getOrDefault(false)
                applications.add(Pair(it, !hidden))
            }
        val recyclerView = findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = Adapter(applications, object : ItemClickListen {
            override fun onClick(pair: Pair<ApplicationInfo, Boolean>, position: Int) {
                Util.hiddenApplication(this@SystemAppListActivity, pair.first.packageName, pair.second)
                // The state is read back rather than flipped, so the row shows the actual outcome.
                // If the check fails, the default keeps the old state: a shown app has default
                // hidden = false and stays shown.
                val hidden = runCatching {
                    Util.isHiddenApplication(this@SystemAppListActivity, pair.first.packageName)
                }.getOrDefault(!pair.second)
                applications[position] = Pair(pair.first, !hidden)
                // Only the clicked row is rebound.
                recyclerView.adapter?.notifyItemChanged(position)
            }
        })
    }
}
