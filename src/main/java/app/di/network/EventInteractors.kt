/*
 * Returns the repository implementation unchanged, exposed only through its EventsRepository
 * interface.
 */
package app.di.network

import app.events.data.EventsRepository
import app.events.data.EventsRepositoryImpl

object EventInteractors {
    @JvmStatic
    fun asEventInteractor(interactor: EventsRepositoryImpl): EventsRepository {
        return interactor
    }
}
