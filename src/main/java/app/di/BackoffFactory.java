/*
 * Yields a BillingNavigator by handing a Navigator to RouterNavigators.createBillingNavigator. The
 * provider passed to create or the constructor is kept unread until get(), which fetches a
 * Navigator on every call and delegates to the static provideBackoff.
 */
package app.di;

import app.navigation3.BillingNavigator;
import app.ui.Navigator;

public final class BackoffFactory implements javax.inject.Provider<BillingNavigator> {
    private final javax.inject.Provider<Navigator> settingsProvider;

    public BackoffFactory(javax.inject.Provider<Navigator> settingsProvider) {
        this.settingsProvider = settingsProvider;
    }

    public static BackoffFactory create(javax.inject.Provider<Navigator> settingsProvider) {
        return new BackoffFactory(settingsProvider);
    }

    public static BillingNavigator provideBackoff(Navigator navigator) {
        return RouterNavigators.createBillingNavigator(navigator);
    }

    @Override
    public BillingNavigator get() {
        return provideBackoff(settingsProvider.get());
    }
}
