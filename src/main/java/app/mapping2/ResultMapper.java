package app.mapping2;

import app.events.tickets2.DefaultTicketRepository;
import app.events.tickets2.TicketRepository;

/**
 * Exposes the wallet repository as a TicketRepository.
 */
public final class ResultMapper implements javax.inject.Provider {
    public static TicketRepository map(DefaultTicketRepository wallet) {
        // Builds the repository through WalletModule and passes it through y40.b_2.c.
        return dagger.internal.Preconditions.checkNotNullFromProvides(WalletModule.provideWallet(wallet));
    }
}
