/*
 * Upcasts a Step2StopRepositoryImpl to its Step2StopRepository interface type and returns the same
 * instance.
 */
package interactor.mapping

import app.step2stop4.Step2StopRepository
import app.step2stop4.Step2StopRepositoryImpl

object InteractorMapper {
    @JvmStatic
    fun asInteractor(interactor: Step2StopRepositoryImpl): Step2StopRepository = interactor
}
