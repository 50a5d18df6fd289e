/*
 * Returns the given ParkingRepositoryImpl unchanged, typed as its ParkingRepository interface.
 */
package interactor

import app.di.service.ParkingRepository
import app.di.service.ParkingRepositoryImpl

object InteractorProvider {
    @JvmStatic
    fun provide(
        interactor: ParkingRepositoryImpl
    ): ParkingRepository {
        return interactor
    }
}
