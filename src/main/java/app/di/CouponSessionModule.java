package app.di;

import app.navigation3.DashboardNavigator;
import app.ui.Navigator;

/**
 * Supplies DashboardNavigator built by RouterNavigators from the injected Navigator.
 */
public final class CouponSessionModule implements javax.inject.Provider<DashboardNavigator> {
    private final javax.inject.Provider<Navigator> settingsProvider;

    public CouponSessionModule(javax.inject.Provider<Navigator> settingsProvider) {
        this.settingsProvider = settingsProvider;
    }

    public static CouponSessionModule create(javax.inject.Provider<Navigator> settingsProvider) {
        return new CouponSessionModule(settingsProvider);
    }

    public static DashboardNavigator provideDashboardNavigator(Navigator navigator) {
        return RouterNavigators.dashboardNavigator(navigator);
    }

    @Override
    public DashboardNavigator get() {
        // The Navigator is resolved on each call; nothing is cached here.
        return provideDashboardNavigator(settingsProvider.get());
    }
}
