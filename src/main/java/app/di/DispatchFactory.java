/*
 * Maps a Navigator to a CouponNavigator via RouterNavigators.createCouponNavigator. get() pulls
 * the Navigator from the stored provider each time it runs and passes it to the static
 * provideDispatch, which can also be called directly.
 */
package app.di;

import app.navigation3.CouponNavigator;
import app.ui.Navigator;

public final class DispatchFactory implements javax.inject.Provider<CouponNavigator> {
    private final javax.inject.Provider<Navigator> settingsProvider;

    public DispatchFactory(javax.inject.Provider<Navigator> settingsProvider) {
        this.settingsProvider = settingsProvider;
    }

    public static DispatchFactory create(javax.inject.Provider<Navigator> settingsProvider) {
        return new DispatchFactory(settingsProvider);
    }

    public static CouponNavigator provideDispatch(Navigator navigator) {
        return RouterNavigators.createCouponNavigator(navigator);
    }

    @Override
    public CouponNavigator get() {
        return provideDispatch(settingsProvider.get());
    }
}
