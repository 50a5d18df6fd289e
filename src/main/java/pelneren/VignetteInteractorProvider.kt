/*
 * Returns the given VehicleInteractorImpl unchanged, typed as VehicleInteractor, through a
 * Java-static method.
 */
package pelneren

import vehicle.VehicleInteractor
import vehicle.VehicleRepositoryImpl as VehicleInteractorImpl

object VignetteInteractorProvider {

    @JvmStatic
    fun provideInteractor(interactor: VehicleInteractorImpl): VehicleInteractor {
        return interactor
    }
}
