/*
 * Makes tab select and reselect fixed no-ops, so subclasses implement only onTabUnselected.
 */
package search.view

import com.google.android.material.tabs.TabLayout

abstract class EmptyTabSelectedListener : TabLayout.OnTabSelectedListener {
    final override fun onTabReselected(tab: TabLayout.Tab) {}
    final override fun onTabSelected(tab: TabLayout.Tab) {}
}
