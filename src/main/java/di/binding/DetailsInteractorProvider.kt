/*
 * Exposes a ParkingRepository as a ParkingDataSource by returning the same instance unchanged.
 */
package di.binding

import app.parking.data.ParkingDataSource
import app.parking.data.ParkingRepository

object DetailsInteractorProvider {
    @JvmStatic
    fun provideInteractor(interactor: ParkingRepository): ParkingDataSource {
        return interactor
    }
}
