package com.hello.sandbox.ui.base

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.lxj.xpopup.core.PopupInfo
import com.lxj.xpopup.impl.LoadingPopupView
import functions.NoArgFunction
import v.navigationbar.VNavigationBar

open class BaseAct : AppCompatActivity(), FragmentOwner {

    companion object {
        /**
         * Click on an action view of the activity: runs its action.
         */
        @JvmStatic
        fun handleActionClick(action: NoArgFunction, act: BaseAct, view: View?) {
            action.invoke()
        }
    }

    private var loadingPopup: LoadingPopupView? = null

    override fun hostActivity(): FragmentActivity = this

    override fun showLoading() {
        showLoading("")
    }

    /**
     * One loading popup per activity; showing it again only changes its title. It stays until
     * hideLoading, the back key doesn't close it.
     */
    override fun showLoading(title: String) {
        val popup = loadingPopup ?: LoadingPopupView(this).also {
            it.popupInfo = PopupInfo().apply {
                a = false
                b = false
            }
            loadingPopup = it
        }
        popup.setTitle(title)
        popup.show()
    }

    override fun hideLoading() {
        loadingPopup?.dismiss()
    }

    override fun onDestroy() {
        loadingPopup?.dismiss()
        super.onDestroy()
    }

    /**
     * Scoped to this activity, like BaseFragment.createViewModel: the class is built by
     * reflection and needs a public no-argument constructor.
     */
    fun <T : ViewModel> createViewModel(clazz: Class<T>): T {
        return createViewModel(clazz) { clazz.newInstance() }
    }

    /**
     * Repeated calls with the same class return the stored instance; factory runs only the first
     * time.
     */
    fun <T : ViewModel> createViewModel(clazz: Class<T>, factory: () -> T): T {
        return ViewModelProvider(this, object : ViewModelProvider.Factory {
            override fun <VM : ViewModel> create(modelClass: Class<VM>): VM {
                @Suppress("UNCHECKED_CAST")
                return factory() as VM
            }
        }).get(clazz)
    }

    /**
     * Shows titleView as the title of the bar.
     */
    fun initNavigationbar(navigationBar: VNavigationBar, titleView: View) {
        navigationBar.setTitleView(titleView)
    }

    /**
     * Shows a text title in the bar in place of the title view.
     */
    fun updateNavigationBarTitle(navigationBar: VNavigationBar, title: String) {
        navigationBar.setTitle(title)
    }
}
