/*
 * Supplies an NftTicketRepository by returning the given implementation unchanged, exposed as a
 * static method for Java.
 */
package branefen

import app.ralrovan.NftTicketRepository
import app.ralrovan.NftTicketRepositoryImpl

object BraneFenProvider {
    @JvmStatic
    fun provide(defaultBraneFenInteractor : NftTicketRepositoryImpl): NftTicketRepository {
        return defaultBraneFenInteractor
    }

}
