package app.purchase.repository2;

import app.coupon.service.CouponValidationService;
import app.factory.TicketTokenStorage;
import app.metro.MetroTicketApi;
import b60.a_2;

/**
 * Field names do not match the types they hold. For example, analyticsProvider supplies
 * TicketTokenStorage and userProvider supplies MetroTicketApi.
 */
public final class ScreenFactory implements a_2<ProductPurchaseRepositoryImpl> {
    private final a_2<TicketTokenStorage> analyticsProvider;
    private final a_2<CouponValidationService> sessionProvider;
    private final a_2<MetroTicketApi> userProvider;

    /**
     * Parameter order is session, user, analytics, which differs from the field declaration order.
     * Keep callers in this order.
     */
    public ScreenFactory(a_2<CouponValidationService> sessionProvider, a_2<MetroTicketApi> userProvider, a_2<TicketTokenStorage> analyticsProvider) {
        this.sessionProvider = sessionProvider;
        this.userProvider = userProvider;
        this.analyticsProvider = analyticsProvider;
    }

    public static ScreenFactory create(a_2<CouponValidationService> sessionProvider, a_2<MetroTicketApi> userProvider, a_2<TicketTokenStorage> analyticsProvider) {
        return new ScreenFactory(sessionProvider, userProvider, analyticsProvider);
    }

    /**
     * The order must match the ProductPurchaseRepositoryImpl constructor: coupon service, metro
     * API, then token storage.
     */
    public static ProductPurchaseRepositoryImpl provide(CouponValidationService session, MetroTicketApi storage, TicketTokenStorage sessionAccess) {
        return new ProductPurchaseRepositoryImpl(session, storage, sessionAccess);
    }

    @Override
    public ProductPurchaseRepositoryImpl get() {
        // A new instance is made on each call, and the three providers are queried in constructor
        // order.
        return provide(sessionProvider.get(), userProvider.get(), analyticsProvider.get());
    }
}
