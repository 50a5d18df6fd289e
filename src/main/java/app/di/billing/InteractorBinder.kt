/*
 * Adapts a TicketRepositoryImpl to its TicketRepository interface by returning it unchanged.
 */
package app.di.billing

import app.factory.TicketRepository
import app.factory.TicketRepositoryImpl

object InteractorBinder {

    @JvmStatic
    fun bindInteractor(interactor: TicketRepositoryImpl): TicketRepository {
        return interactor
    }
}
