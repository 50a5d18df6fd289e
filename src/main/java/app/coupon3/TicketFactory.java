/*
 * Supplies the CouponNavigator returned by CouponDependencies.getQuasaZoNavigator, through get or
 * the static provideTicket. It throws NullPointerException with a fixed message rather than return
 * null.
 */
package app.coupon3;

import app.navigation3.CouponNavigator;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * プロバイダー: CouponDependencies.getQuasaZoNavigator() → CouponNavigator
 */
public final class TicketFactory implements Provider<CouponNavigator> {

    private final CouponDependencies dependencies;

    public TicketFactory(CouponDependencies dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public CouponNavigator get() {
        return provideTicket(dependencies);
    }

    public static TicketFactory create(CouponDependencies dependencies) {
        return new TicketFactory(dependencies);
    }

    /**
     * The component wraps this in DoubleCheck and passes the same cached provider to the list,
     * detail and request presenters.
     */
    public static CouponNavigator provideTicket(CouponDependencies instance) {
        return Preconditions.checkNotNull(
                instance.getQuasaZoNavigator(),
                "Cannot return null from a non-@Nullable @Provides method"
        );
    }

}
