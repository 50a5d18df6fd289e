package app.ticket.di

import parking5.ParkingRepository
import parking5.ParkingSource

/**
 * Exposes the repository through its [ParkingSource] interface.
 */
object TicketInteractorFactory {
    @JvmStatic
    fun asInteractor(interactor: ParkingRepository): ParkingSource {
        // The repository itself is returned, with only its static type narrowed.
        return interactor
    }
}
