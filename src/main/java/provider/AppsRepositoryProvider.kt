/*
 * Holds one AppsRepository, created on first access and then shared by every caller.
 */
package provider

import top.drararen.blackboxa.data.AppsRepository

object AppsRepositoryProvider {
    val appsRepository: AppsRepository by lazy { AppsRepository() }
}
