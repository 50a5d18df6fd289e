/*
 * javax.inject Provider that assembles a PurchaseRepositoryImpl from a coupon validation service,
 * a billing service and the metro ticket API. create wraps the three providers, while newInstance
 * builds a repository from values already in hand.
 */
package purchase.data;

import app.billing.BillingService;
import app.coupon.service.CouponValidationService;
import javax.inject.Provider;
import app.metro.MetroTicketApi;

public final class PresenterFactory implements Provider {
    private final Provider<BillingService> billingServiceProvider;
    private final Provider<CouponValidationService> couponServiceProvider;
    private final Provider<MetroTicketApi> metroApiProvider;

    public PresenterFactory(Provider<CouponValidationService> couponServiceProvider, Provider<BillingService> billingServiceProvider, Provider<MetroTicketApi> metroApiProvider) {
        this.couponServiceProvider = couponServiceProvider;
        this.billingServiceProvider = billingServiceProvider;
        this.metroApiProvider = metroApiProvider;
    }

    public static PresenterFactory create(Provider<CouponValidationService> couponServiceProvider, Provider<BillingService> billingServiceProvider, Provider<MetroTicketApi> metroApiProvider) {
        return new PresenterFactory(couponServiceProvider, billingServiceProvider, metroApiProvider);
    }

    public static PurchaseRepositoryImpl newInstance(CouponValidationService couponValidationService, BillingService billingService, MetroTicketApi metroTicketApi) {
        return new PurchaseRepositoryImpl(couponValidationService, billingService, metroTicketApi);
    }

    @Override
    public PurchaseRepositoryImpl get() {
        // Resolves the three dependencies in constructor order (coupon, billing, metro) and builds
        // a new repository on every call. No instance is held between calls.
        return newInstance(this.couponServiceProvider.get(), this.billingServiceProvider.get(), this.metroApiProvider.get());
    }
}
