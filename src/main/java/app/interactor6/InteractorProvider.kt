/*
 * Declares one method that supplies an EventsPanel to callers.
 */
package app.interactor6

import app.ui.eventsview.EventsPanel

interface InteractorProvider {

    fun getInteractor(): EventsPanel

}
