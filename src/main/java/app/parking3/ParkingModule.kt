/*
 * Binds ParkingRepository to ParkingRepositoryImpl by returning the injected instance unchanged.
 */
package app.parking3

import parking2.ParkingRepository
import parking2.ParkingRepositoryImpl

object ParkingModule {

    @JvmStatic
    fun provideParkingInteractor(interactor: ParkingRepositoryImpl): ParkingRepository =
        interactor
}
