/*
 * Supplies ViewModel factories that build AppsViewModel over the one shared repository from
 * AppsRepositoryProvider. Each call returns a new factory object.
 */
package factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import provider.AppsRepositoryProvider
import top.drararen.blackboxa.view.apps.AppsViewModel

object AppsFactoryProvider {
    fun getAppsFactory(): ViewModelProvider.Factory = create()

    fun create(): ViewModelProvider.Factory = object : ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // modelClass is ignored, so the cast holds only when AppsViewModel was requested.
            return AppsViewModel(AppsRepositoryProvider.appsRepository) as T
        }
    }
}
