/*
 * Exposes a VehicleRepository as a VehicleDataSource by returning the same instance unchanged.
 */
package app.module2

import app.vehicles.VehicleDataSource
import app.vehicles.VehicleRepository

object InteractorModule {
    @JvmStatic
    fun provideInteractor(interactor: VehicleRepository): VehicleDataSource = interactor
}
