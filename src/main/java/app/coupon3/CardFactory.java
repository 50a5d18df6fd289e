/*
 * Supplies a CouponValidationService by asking a CouponDependencies for its user service, either
 * through the Provider interface or through the static provideCard.
 */
package app.coupon3;

import app.coupon.service.CouponValidationService;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * プロバイダー: CouponDependencies.getUserService() → CouponValidationService
 */
public final class CardFactory implements Provider<CouponValidationService> {

    private final CouponDependencies dependencies;

    public CardFactory(CouponDependencies dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public CouponValidationService get() {
        return provideCard(dependencies);
    }

    public static CardFactory create(CouponDependencies dependencies) {
        return new CardFactory(dependencies);
    }

    public static CouponValidationService provideCard(CouponDependencies instance) {
        // Throws NullPointerException with this message if getUserService returns null, so callers
        // never receive null. The component shown here wraps this factory in DoubleCheck, so there
        // the call runs once.
        return Preconditions.checkNotNull(
                instance.getUserService(),
                "Cannot return null from a non-@Nullable @Provides method"
        );
    }

}
