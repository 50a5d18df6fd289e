package di.notification

import parking.interactor.ParkingInteractor
import parking.interactor.ParkingInteractorImpl

/**
 * This exposes the concrete implementation under its interface type for callers that expect
 * ParkingInteractor.
 */
object InteractorProvider {
    @JvmStatic
    fun toInteractor(interactor: ParkingInteractorImpl): ParkingInteractor {
        return interactor
    }

}
