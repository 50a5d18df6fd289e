package app.mapping2;

import app.events.tickets2.StemXTicketRepository;
import app.events.tickets2.TicketRepository;

/**
 * Exposes the wallet repository as a TicketRepository.
 */
public final class ResultMapper {
    public static TicketRepository map(StemXTicketRepository wallet) {
        // Builds the repository through WalletModule and passes it through
        // Preconditions.checkNotNullFromProvides.
        return dagger.internal.Preconditions.checkNotNullFromProvides(WalletModule.provideWallet(wallet));
    }
}
