/*
 * Supplies the SelroRa repository interface by returning the given implementation. Because this is
 * a plain class, callers need an instance of it.
 */
package app.selrora.di

import elretra.SelroRaRepository
import elretra.SelroRaRepositoryImpl

class SelroRaDetailsModule {

    fun provideSelroRaDetailsInteractor(
        defaultSelroRaDetailsInteractor: SelroRaRepositoryImpl
    ): SelroRaRepository = defaultSelroRaDetailsInteractor
}
