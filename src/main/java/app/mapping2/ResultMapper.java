package app.mapping2;

import app.events.tickets2.DefaultTicketRepository;
import app.events.tickets2.TicketRepository;

/**
 * Exposes the wallet repository as a TicketRepository.
 */
public final class ResultMapper implements b60.a_2 {
    public static TicketRepository map(DefaultTicketRepository wallet) {
        // Builds the repository through WalletModule and passes it through y40.b_2.c.
        return y40.b_2.c(WalletModule.provideWallet(wallet));
    }
}
