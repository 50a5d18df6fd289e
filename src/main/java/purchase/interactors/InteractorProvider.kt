/*
 * Returns the given VignetteRepositoryImpl unchanged, typed as its VignetteRepository interface.
 */
package purchase.interactors

import app.factory.pair.VignetteRepository
import app.factory.pair.VignetteRepositoryImpl

object InteractorProvider {

    @JvmStatic
    fun asInteractor(interactor: VignetteRepositoryImpl): VignetteRepository = interactor
}
