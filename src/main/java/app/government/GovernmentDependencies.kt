package app.government

import app.events.listeners.ItemSelectionListener
import navigation.NavigationDependencies

/**
 * Dependencies the host app must supply to the government feature.
 */
interface GovernmentDependencies {

    fun getServiceDependencies(): ItemSelectionListener

    fun getNavigationDependencies(): NavigationDependencies
}
