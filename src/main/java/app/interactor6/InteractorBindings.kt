/*
 * Exposes an EventsRepositoryImpl as its EventsRepository interface, returning the same instance.
 */
package app.interactor6

import app.events.data.EventsRepository
import app.events.data.EventsRepositoryImpl

object InteractorBindings {

    @JvmStatic
    fun asInteractor(interactor: EventsRepositoryImpl): EventsRepository = interactor

}
