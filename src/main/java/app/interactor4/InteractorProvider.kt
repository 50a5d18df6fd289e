/*
 * Widens a BillingRepositoryImpl to BillingRepository, returning the same instance it receives.
 */
package app.interactor4

import app.billing.interactor.BillingRepository
import app.billing.interactor.BillingRepositoryImpl

object InteractorProvider {
    /**
     * Exposes the implementation under its [BillingRepository] type.
     */
    @JvmStatic
    fun asInteractor(interactor: BillingRepositoryImpl): BillingRepository = interactor
}
