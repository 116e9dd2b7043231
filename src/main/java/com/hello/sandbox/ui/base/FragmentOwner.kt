package com.hello.sandbox.ui.base

import androidx.fragment.app.FragmentActivity

/**
 * The host of a BaseFragment: its activity and the loading indicator shown over it.
 */
interface FragmentOwner {
    fun hostActivity(): FragmentActivity

    fun showLoading()

    fun showLoading(title: String)

    fun hideLoading()
}
