/*
 * Exposes a PurchaseRepositoryImpl as its PurchaseRepository interface, returning the same
 * instance.
 */
package ticket.callback

import app.purchase.repository.PurchaseRepository
import app.purchase.repository.PurchaseRepositoryImpl

internal object InteractorMapper {
    @JvmStatic
    fun asInteractor(interactor: PurchaseRepositoryImpl): PurchaseRepository = interactor
}
