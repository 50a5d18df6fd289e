/*
 * Builds a PlaceItemNavigator via RouterNavigators.createPlaceItemNavigator from a Navigator. The
 * stored provider is read only inside get(), which delegates to the static providePolicy so both
 * entry points create the value the same way.
 */
package app.di;

import app.navigation3.PlaceItemNavigator;
import app.ui.Navigator;

public final class PolicyFactory implements javax.inject.Provider<PlaceItemNavigator> {
    private final javax.inject.Provider<Navigator> settingsProvider;

    public PolicyFactory(javax.inject.Provider<Navigator> settingsProvider) {
        this.settingsProvider = settingsProvider;
    }

    public static PolicyFactory create(javax.inject.Provider<Navigator> settingsProvider) {
        return new PolicyFactory(settingsProvider);
    }

    public static PlaceItemNavigator providePolicy(Navigator navigator) {
        return RouterNavigators.createPlaceItemNavigator(navigator);
    }

    @Override
    public PlaceItemNavigator get() {
        return providePolicy(settingsProvider.get());
    }
}
