package app.parking.di2

import government.GovernmentRepository
import government.GovernmentSource

/**
 * Exposes the repository through its [GovernmentSource] interface.
 */
object ParkingInteractorFactory {
    @JvmStatic
    fun asInteractor(interactor: GovernmentRepository): GovernmentSource {
        // The repository itself is returned, with only its static type narrowed.
        return interactor
    }
}
