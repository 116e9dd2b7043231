/*
 * Base fragment that builds view models through a reflective factory and keeps the hosting context
 * as its owner when it implements FragmentOwner. It forwards hidden, pause, resume, view-created
 * and visibility-hint callbacks to LifecycleDispatcher after the framework handles each one.
 */
package com.hello.sandbox.ui.base

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.immomo.autotracker.android.sdk.MATInstrumented
import app.lifecycle.LifecycleDispatcher

open class BaseFragment : Fragment() {


    /**
     * Set in onAttach only when the context implements FragmentOwner; reading it otherwise throws
     * UninitializedPropertyAccessException.
     */
    lateinit var fragmentOwner: FragmentOwner

    fun <T : ViewModel> createViewModel(clazz: Class<T>): T {
        return ViewModelProvider(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // newInstance needs a public no-argument constructor. ViewModelProvider keeps the
                // result in this fragment's store, so later calls with the same class return that
                // instance.
                return modelClass.newInstance()
            }
        }).get(clazz)
    }

    override fun onAttach(context: Context) {
        if (context is FragmentOwner) {
            fragmentOwner = context
        }
        super.onAttach(context)
    }

    @MATInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Each override calls super first, so dispatched listeners see the fragment after the
        // framework has applied the change.
        LifecycleDispatcher.dispatchHiddenChanged(this, hidden)
    }

    @MATInstrumented
    override fun onPause() {
        super.onPause()
        LifecycleDispatcher.dispatchPause(this)
    }

    @MATInstrumented
    override fun onResume() {
        super.onResume()
        LifecycleDispatcher.dispatchResume(this)
    }

    @MATInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LifecycleDispatcher.dispatchViewCreated(this, view, savedInstanceState)
    }

    @MATInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        LifecycleDispatcher.dispatchVisibilityChanged(this, isVisibleToUser)
    }
}
