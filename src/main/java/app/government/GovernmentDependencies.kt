/*
 * Declares two accessors that supply an item selection listener and a view injector.
 */
package app.government

import app.events.listeners.ItemSelectionListener
import government.di.ViewInjector

interface GovernmentDependencies {

    fun getServiceDependencies(): ItemSelectionListener

    fun getNavigationDependencies(): ViewInjector
}
