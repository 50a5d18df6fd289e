/*
 * Returns a ParkingRepositoryImpl typed as its ParkingRepository interface, callable statically
 * from Java.
 */
package app.purchase2

import app.parking2.ParkingRepository
import app.parking2.ParkingRepositoryImpl

object InteractorMapper {
    @JvmStatic
    fun toInteractor(interactor: ParkingRepositoryImpl): ParkingRepository = interactor
}
