/*
 * Reports a tapped app row; SearchListActivity implements it to choose the next step.
 */
package com.hello.sandbox.ui.search

import android.view.View
import top.drararen.blackboxa.bean.InstalledAppBean

interface OnSearchItemClickListener {
    fun onSearchItemClick(view: View, item: InstalledAppBean)
}
