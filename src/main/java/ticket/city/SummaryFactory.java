/*
 * Supplies CityRepositoryImpl objects through javax.inject.Provider. A coupon validation service
 * provider and a metro ticket API provider are stored unresolved. get() resolves both and builds a
 * new repository through newInstance on each call.
 */
package ticket.city;

import app.coupon.service.CouponValidationService;
import app.metro.MetroTicketApi;
import javax.inject.Provider;

public final class SummaryFactory implements Provider<CityRepositoryImpl> {
    private final Provider<CouponValidationService> firstProvider;
    private final Provider<MetroTicketApi> secondProvider;

    public SummaryFactory(Provider<CouponValidationService> provider, Provider<MetroTicketApi> provider2) {
        this.firstProvider = provider;
        this.secondProvider = provider2;
    }

    public static SummaryFactory create(Provider<CouponValidationService> provider, Provider<MetroTicketApi> provider2) {
        return new SummaryFactory(provider, provider2);
    }

    /**
     * Builds the repository directly from ready dependencies. get() also routes through here.
     */
    public static CityRepositoryImpl newInstance(CouponValidationService couponValidationService, MetroTicketApi metroTicketApi) {
        return new CityRepositoryImpl(couponValidationService, metroTicketApi);
    }

    @Override
    public CityRepositoryImpl get() {
        // The coupon validation service is resolved before the metro ticket API. A null provider
        // throws NullPointerException here.
        return newInstance(this.firstProvider.get(), this.secondProvider.get());
    }
}
