/*
 * Exposes a ParkingRepositoryImpl as its ParkingRepository interface type, unchanged.
 */
package app.purchase.interactor

import parking3.ParkingRepository
import parking3.ParkingRepositoryImpl

object InteractorAdapter {
    @JvmStatic
    fun requireInteractor(interactor: ParkingRepositoryImpl): ParkingRepository = interactor
}
