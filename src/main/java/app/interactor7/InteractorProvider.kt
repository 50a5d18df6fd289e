/*
 * Returns the given ProductRepositoryImpl unchanged, typed as its ProductRepository interface.
 */
package app.interactor7

import app.di.pair.ProductRepository
import app.di.pair.ProductRepositoryImpl

object InteractorProvider {
    @JvmStatic
    fun provideInteractor(interactor: ProductRepositoryImpl): ProductRepository = interactor
}
