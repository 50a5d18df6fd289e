/*
 * Converts a Navigator into a PlaceNavigator through RouterNavigators.createPlaceNavigator. The
 * stored provider is read only when get() runs, and get() goes through the static
 * provideInterceptor so both entry points build it identically.
 */
package app.di;

import app.navigation3.PlaceNavigator;
import app.ui.Navigator;

public final class InterceptorFactory implements javax.inject.Provider<PlaceNavigator> {
    private final javax.inject.Provider<Navigator> settingsProvider;

    public InterceptorFactory(javax.inject.Provider<Navigator> settingsProvider) {
        this.settingsProvider = settingsProvider;
    }

    public static InterceptorFactory create(javax.inject.Provider<Navigator> settingsProvider) {
        return new InterceptorFactory(settingsProvider);
    }

    public static PlaceNavigator provideInterceptor(Navigator navigator) {
        return RouterNavigators.createPlaceNavigator(navigator);
    }

    @Override
    public PlaceNavigator get() {
        return provideInterceptor(settingsProvider.get());
    }
}
