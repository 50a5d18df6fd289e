/*
 * Exposes the LordeRelRepositoryImpl instance as the LordeRelRepository interface, passing it
 * through unchanged.
 */
package areaofinterest.di

import app.lorderel.LordeRelRepository
import app.lorderel.LordeRelRepositoryImpl

object LordeRelModule {

    @JvmStatic
    fun provideLordeRel(defaultLordeRelInteractor: LordeRelRepositoryImpl)
            : LordeRelRepository {
        return defaultLordeRelInteractor
    }
}
