package app.di;

import app.navigation3.CouponCodesNavigator;
import app.ui.Navigator;

/**
 * Supplies CouponCodesNavigator built by RouterNavigators from the injected Navigator.
 */
public final class CouponCodesModule implements javax.inject.Provider<CouponCodesNavigator> {
    private final javax.inject.Provider<Navigator> settingsProvider;

    public CouponCodesModule(javax.inject.Provider<Navigator> settingsProvider) {
        this.settingsProvider = settingsProvider;
    }

    public static CouponCodesModule create(javax.inject.Provider<Navigator> settingsProvider) {
        return new CouponCodesModule(settingsProvider);
    }

    public static CouponCodesNavigator provideCouponCodesNavigator(Navigator navigator) {
        return RouterNavigators.couponValidatorNavigator(navigator);
    }

    @Override
    public CouponCodesNavigator get() {
        // The Navigator is resolved on each call; nothing is cached here.
        return provideCouponCodesNavigator(settingsProvider.get());
    }
}
