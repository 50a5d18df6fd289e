/*
 * Exposes a VehicleRepositoryImpl as its VehicleRepository interface by returning the same
 * instance.
 */
package interactors

import app.vehicle.data.VehicleRepository
import app.vehicle.data.VehicleRepositoryImpl

object InteractorBinder {

    @JvmStatic
    internal fun bind(interactor: VehicleRepositoryImpl): VehicleRepository = interactor

}
