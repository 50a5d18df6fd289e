/*
 * Supplies the AccountNavigator returned by CouponDependencies.getUserModuleNavigator, through get
 * or the static provideReceipt. A null result is rejected with a NullPointerException.
 */
package app.coupon3;

import app.navigation3.AccountNavigator;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * プロバイダー: CouponDependencies.getUserModuleNavigator() → AccountNavigator
 */
public final class ReceiptFactory implements Provider<AccountNavigator> {

    private final CouponDependencies dependencies;

    public ReceiptFactory(CouponDependencies dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public AccountNavigator get() {
        return provideReceipt(dependencies);
    }

    public static ReceiptFactory create(CouponDependencies dependencies) {
        return new ReceiptFactory(dependencies);
    }

    /**
     * Its cached provider goes to the list view model and the detail presenter, so both share one
     * navigator per component.
     */
    public static AccountNavigator provideReceipt(CouponDependencies instance) {
        return Preconditions.checkNotNull(
                instance.getUserModuleNavigator(),
                "Cannot return null from a non-@Nullable @Provides method"
        );
    }

}
