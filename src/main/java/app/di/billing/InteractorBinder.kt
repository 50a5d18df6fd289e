package app.di.billing

import app.factory.TicketRepository
import repository.TicketRepositoryImpl

object InteractorBinder {

    @JvmStatic
    fun bindInteractor(interactor: TicketRepositoryImpl): TicketRepository {
        return interactor
    }
}
