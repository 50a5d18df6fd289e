/*
 * Binds BraneFenInteractor to DefaultBraneFenInteractor by returning the given instance unchanged,
 * callable statically through @JvmStatic.
 */
package al

import branefen.DefaultBraneFenInteractor
import branefen.BraneFenInteractor

/**
 * Provides the NFT wallet interactor.
 */
object BraneFenProvider {

    @JvmStatic
    fun braneFenProvider(
        defaultBraneFenInteractor: DefaultBraneFenInteractor
    ): BraneFenInteractor = defaultBraneFenInteractor
}
