/*
 * Supplies a ViewModelProvider factory that builds a SuggestAppViewModel over the given
 * repository, returning it for any requested class through an unchecked cast.
 */
package com.hello.sandbox.suggest

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.hello.sandbox.ui.home.SuggestAppViewModel

class SuggestAppsFactory(private val suggestAppsRepository: SuggestAppsRepository) :
    ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return SuggestAppViewModel(suggestAppsRepository) as T
    }
}
