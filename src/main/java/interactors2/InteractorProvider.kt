/*
 * Exposes DefaultVignettePurchaser as VignettePurchaser and returns the given instance unchanged.
 */
package interactors2

import app.di.cache.DefaultVignettePurchaser
import app.di.cache.VignettePurchaser

object InteractorProvider {
    @JvmStatic
    fun provideInteractor(interactor: DefaultVignettePurchaser): VignettePurchaser {
        return interactor
    }
}
