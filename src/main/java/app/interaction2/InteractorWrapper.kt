/*
 * Returns the same repository object, typed as EventListSource, for use from Java as a static
 * call.
 */
package app.interaction2

import app.events2.EventListRepository
import app.events2.EventListSource

object InteractorWrapper {
    @JvmStatic
    fun asInteractor(interactor: EventListRepository): EventListSource = interactor
}
