/*
 * Serves a fixed, pre-built list of fragments to a ViewPager2, one page per entry.
 */
package com.hello.sandbox.ui.home

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class PageAdapter(activity: FragmentActivity, private val fragments: List<Fragment>) :
    FragmentStateAdapter(activity) {
    override fun getItemCount(): Int = fragments.size

    /**
     * Returns the instance held in the list rather than a new fragment.
     */
    override fun createFragment(position: Int): Fragment = fragments[position]
}
