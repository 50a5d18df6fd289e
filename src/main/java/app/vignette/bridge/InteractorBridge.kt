/*
 * Exposes the concrete repository implementation as its VignetteRepository interface, callable
 * statically.
 */
package app.vignette.bridge

import app.vignette.VignetteRepository
import app.vignette.VignetteRepositoryImpl

object InteractorBridge {

    @JvmStatic
    fun asInteractor(interactor: VignetteRepositoryImpl): VignetteRepository {
        return interactor
    }
}
