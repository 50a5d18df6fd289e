/*
 * Returns the given repository implementation unchanged, typed as its Step2StopRepository
 * interface.
 */
package selrora.contract

import step2stop.data.Step2StopRepository
import step2stop.data.Step2StopRepositoryImpl

object InteractorAdapter {

    @JvmStatic
    fun asInteractor(interactor: Step2StopRepositoryImpl): Step2StopRepository {

        return interactor
    }
}
