/*
 * Exposes the concrete parking repository as its interface type, returning the same instance
 * unchanged.
 */
package di.notification

import parking.repository.ParkingRepository as ParkingInteractor
import parking.repository.ParkingRepositoryImpl as ParkingInteractorImpl

object InteractorProvider {
    @JvmStatic
    fun toInteractor(interactor: ParkingInteractorImpl): ParkingInteractor {
        return interactor
    }

}
