package pelneren

import vehicle.data.VehicleInteractor
import vehicle.data.VehicleInteractorImpl

object VignetteInteractorProvider {

    /**
     * Exposes the implementation under its interactor interface for injection.
     */
    @JvmStatic
    fun provideInteractor(interactor: VehicleInteractorImpl): VehicleInteractor {
        return interactor
    }
}
