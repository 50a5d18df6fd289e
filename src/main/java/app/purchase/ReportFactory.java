/*
 * Constructs a PurchaseRepositoryImpl from a CouponValidationService, a MetroTicketApi, a
 * TicketTokenStorage and a ShownEntriesStorage. Four providers are stored at construction and read
 * only when get() runs; their values go to the static provideReport, which calls new, so every
 * get() yields a separate repository.
 */
package app.purchase;

import app.coupon.service.CouponValidationService;
import app.factory.ShownEntriesStorage;
import app.factory.TicketTokenStorage;
import app.metro.MetroTicketApi;
import javax.inject.Provider;

public final class ReportFactory implements Provider<PurchaseRepositoryImpl> {
    /**
     * Supplies the CouponValidationService, the first constructor argument.
     */
    private final Provider<CouponValidationService> cacheProvider;
    /**
     * Supplies the MetroTicketApi, passed second.
     */
    private final Provider<MetroTicketApi> metricsProvider;
    /**
     * Supplies the TicketTokenStorage, passed third.
     */
    private final Provider<TicketTokenStorage> configProvider;
    /**
     * Supplies the ShownEntriesStorage, passed fourth.
     */
    private final Provider<ShownEntriesStorage> clockProvider;

    public ReportFactory(Provider<CouponValidationService> cacheProvider, Provider<MetroTicketApi> metricsProvider, Provider<TicketTokenStorage> configProvider, Provider<ShownEntriesStorage> clockProvider) {
        this.cacheProvider = cacheProvider;
        this.metricsProvider = metricsProvider;
        this.configProvider = configProvider;
        this.clockProvider = clockProvider;
    }

    public static ReportFactory create(Provider<CouponValidationService> cacheProvider, Provider<MetroTicketApi> metricsProvider, Provider<TicketTokenStorage> configProvider, Provider<ShownEntriesStorage> clockProvider) {
        return new ReportFactory(cacheProvider, metricsProvider, configProvider, clockProvider);
    }

    public static PurchaseRepositoryImpl provideReport(CouponValidationService couponService, MetroTicketApi metroTicketApi, TicketTokenStorage ticketTokenStorage, ShownEntriesStorage shownEntriesStorage) {
        return new PurchaseRepositoryImpl(couponService, metroTicketApi, ticketTokenStorage, shownEntriesStorage);
    }

    @Override
    public PurchaseRepositoryImpl get() {
        // Providers are read left to right in constructor-argument order; if any throws, the later
        // ones are not read and no repository is created.
        return provideReport(cacheProvider.get(), metricsProvider.get(), configProvider.get(), clockProvider.get());
    }
}
