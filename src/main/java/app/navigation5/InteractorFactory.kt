/*
 * Exposes a BannerRepository as a BannerSource by returning the same instance.
 */
package app.navigation5

import banner2.BannerRepository
import banner2.BannerSource

object InteractorFactory {
    @JvmStatic
    fun toInteractor(interactor: BannerRepository): BannerSource = interactor
}
