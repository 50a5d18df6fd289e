/*
 * Supplies the CardNavigator returned by CouponDependencies.getCityCardModuleNavigator, through
 * get or the static provideOrder. It throws NullPointerException with a fixed message instead of
 * returning null.
 */
package app.coupon3;

import app.navigation3.CardNavigator;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * プロバイダー: CouponDependencies.getCityCardModuleNavigator() → CardNavigator
 */
public final class OrderFactory implements Provider<CardNavigator> {

    private final CouponDependencies dependencies;

    public OrderFactory(CouponDependencies dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public CardNavigator get() {
        return provideOrder(dependencies);
    }

    public static OrderFactory create(CouponDependencies dependencies) {
        return new OrderFactory(dependencies);
    }

    /**
     * The component caches this, and passes the cached provider to both the detail view model and
     * the detail presenter.
     */
    public static CardNavigator provideOrder(CouponDependencies instance) {
        return Preconditions.checkNotNull(
                instance.getCityCardModuleNavigator(),
                "Cannot return null from a non-@Nullable @Provides method"
        );
    }

}
