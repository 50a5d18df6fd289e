package government.di

import government.servicelist.ui.GovernmentServiceListFragment

/**
 * Fills the service list screen's injected fields from the government component.
 */
interface ViewInjector {
    fun inject(fragment: GovernmentServiceListFragment)
}
