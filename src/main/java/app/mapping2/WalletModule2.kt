/*
 * Statically binds TicketRepository to StemXTicketRepository by returning the given instance
 * unchanged.
 */
package app.mapping2

import app.events.tickets2.StemXTicketRepository
import app.events.tickets2.TicketRepository

object WalletModule {

    @JvmStatic
    fun provideWallet(defaultStemXWalletInteractor: StemXTicketRepository): TicketRepository =
        defaultStemXWalletInteractor
}
