/*
 * Builds a ProductPurchaseRepositoryImpl from a CouponValidationService, a MetroTicketApi and a
 * TicketTokenStorage, each supplied by a Provider. The constructor and create only store the
 * providers. get() queries all three on every call and hands the values to the static provide, so
 * each call yields a new repository.
 */
package app.purchase.repository2;

import app.coupon.service.CouponValidationService;
import app.factory.TicketTokenStorage;
import app.metro.MetroTicketApi;
import javax.inject.Provider;

public final class ScreenFactory implements Provider<ProductPurchaseRepositoryImpl> {
    private final Provider<TicketTokenStorage> analyticsProvider;
    private final Provider<CouponValidationService> sessionProvider;
    private final Provider<MetroTicketApi> userProvider;

    /**
     * The constructor, create, provide and get all take the values in the same order: session,
     * user, analytics. The fields are declared in a different order, which has no effect because
     * each is assigned by name.
     */
    public ScreenFactory(Provider<CouponValidationService> sessionProvider, Provider<MetroTicketApi> userProvider, Provider<TicketTokenStorage> analyticsProvider) {
        this.sessionProvider = sessionProvider;
        this.userProvider = userProvider;
        this.analyticsProvider = analyticsProvider;
    }

    public static ScreenFactory create(Provider<CouponValidationService> sessionProvider, Provider<MetroTicketApi> userProvider, Provider<TicketTokenStorage> analyticsProvider) {
        return new ScreenFactory(sessionProvider, userProvider, analyticsProvider);
    }

    public static ProductPurchaseRepositoryImpl provide(CouponValidationService session, MetroTicketApi storage, TicketTokenStorage sessionAccess) {
        return new ProductPurchaseRepositoryImpl(session, storage, sessionAccess);
    }

    @Override
    public ProductPurchaseRepositoryImpl get() {
        return provide(sessionProvider.get(), userProvider.get(), analyticsProvider.get());
    }
}
