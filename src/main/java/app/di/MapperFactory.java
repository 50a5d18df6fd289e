/*
 * Turns a Navigator into a PurchaseNavigator with RouterNavigators.createPurchaseNavigator. get()
 * pulls the Navigator from the stored provider at call time and routes through the static
 * provideMapper, which direct callers can also invoke.
 */
package app.di;

import app.navigation3.PurchaseNavigator;
import app.ui.Navigator;

public final class MapperFactory implements javax.inject.Provider<PurchaseNavigator> {
    private final javax.inject.Provider<Navigator> settingsProvider;

    public MapperFactory(javax.inject.Provider<Navigator> settingsProvider) {
        this.settingsProvider = settingsProvider;
    }

    public static MapperFactory create(javax.inject.Provider<Navigator> settingsProvider) {
        return new MapperFactory(settingsProvider);
    }

    public static PurchaseNavigator provideMapper(Navigator navigator) {
        return RouterNavigators.createPurchaseNavigator(navigator);
    }

    @Override
    public PurchaseNavigator get() {
        return provideMapper(settingsProvider.get());
    }
}
