/*
 * Upcasts a ProductRepositoryImpl to ProductRepository, returning the very same instance.
 */
package app.interactor2

import ticket.product.ProductRepository
import ticket.product.ProductRepositoryImpl

object InteractorAdapter {

    @JvmStatic
    fun asInteractor(interactor: ProductRepositoryImpl): ProductRepository = interactor
}
