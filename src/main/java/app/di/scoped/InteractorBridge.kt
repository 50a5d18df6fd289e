/*
 * Exposes a PurchaseRepositoryImpl under its PurchaseRepository type, callable statically from
 * Java.
 */
package app.di.scoped

import app.purchase.PurchaseRepository
import app.purchase.PurchaseRepositoryImpl

object InteractorBridge {
    @JvmStatic
    fun toInteractor(interactor: PurchaseRepositoryImpl): PurchaseRepository = interactor
}
