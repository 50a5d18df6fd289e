/*
 * Turns a Navigator into a CardNavigator through RouterNavigators.createCardNavigator. get() reads
 * the stored Navigator provider at call time, not at construction, then routes through the static
 * provideCache so both paths build the value the same way.
 */
package app.di;

import app.navigation3.CardNavigator;
import app.ui.Navigator;

public final class CacheFactory implements javax.inject.Provider<CardNavigator> {
    private final javax.inject.Provider<Navigator> settingsProvider;

    public CacheFactory(javax.inject.Provider<Navigator> settingsProvider) {
        this.settingsProvider = settingsProvider;
    }

    public static CacheFactory create(javax.inject.Provider<Navigator> settingsProvider) {
        return new CacheFactory(settingsProvider);
    }

    public static CardNavigator provideCache(Navigator navigator) {
        return RouterNavigators.createCardNavigator(navigator);
    }

    @Override
    public CardNavigator get() {
        return provideCache(settingsProvider.get());
    }
}
