/*
 * javax.inject Provider that builds a TicketWalletImpl from an events data source, a ticket
 * repository and a coupon validation service. create stores the three providers, and newInstance
 * constructs a wallet from resolved values.
 */
package ticket.wallet;

import app.coupon.service.CouponValidationService;
import app.remote.EventsDataSource;
import javax.inject.Provider;
import app.tickets7.TicketRepository;

public final class ViewModelFactory implements Provider {
    private final Provider<CouponValidationService> couponServiceProvider;
    private final Provider<EventsDataSource> dataSourceProvider;
    private final Provider<TicketRepository> ticketRepositoryProvider;

    public ViewModelFactory(Provider<EventsDataSource> dataSourceProvider, Provider<TicketRepository> ticketRepositoryProvider, Provider<CouponValidationService> couponServiceProvider) {
        this.dataSourceProvider = dataSourceProvider;
        this.ticketRepositoryProvider = ticketRepositoryProvider;
        this.couponServiceProvider = couponServiceProvider;
    }

    public static ViewModelFactory create(Provider<EventsDataSource> dataSourceProvider, Provider<TicketRepository> ticketRepositoryProvider, Provider<CouponValidationService> couponServiceProvider) {
        return new ViewModelFactory(dataSourceProvider, ticketRepositoryProvider, couponServiceProvider);
    }

    public static TicketWalletImpl newInstance(EventsDataSource eventsDataSource, TicketRepository ticketRepository, CouponValidationService couponValidationService) {
        return new TicketWalletImpl(eventsDataSource, ticketRepository, couponValidationService);
    }

    @Override
    public TicketWalletImpl get() {
        // Each call fetches every dependency from its provider in the order data source, ticket
        // repository, coupon service, and returns a fresh wallet. No result is cached.
        return newInstance(this.dataSourceProvider.get(), this.ticketRepositoryProvider.get(), this.couponServiceProvider.get());
    }
}
