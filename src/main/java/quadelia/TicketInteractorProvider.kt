/*
 * Returns the given PurchaseRepositoryImpl unchanged, typed as PurchaseRepository, through a
 * module-internal static method.
 */
package quadelia

import purchase.data.PurchaseRepository
import purchase.data.PurchaseRepositoryImpl

object TicketInteractorProvider {

    @JvmStatic
    internal fun provideInteractor(interactor: PurchaseRepositoryImpl): PurchaseRepository {
        return interactor
    }
}
