package app.di;

import app.navigation3.PlaceNavigator;
import app.ui.Navigator;

/**
 * Supplies PlaceNavigator by passing the injected Navigator to RouterNavigators.
 */
public final class InterceptorFactory implements inject.Provider<PlaceNavigator> {
    private final inject.Provider<Navigator> settingsProvider;

    public InterceptorFactory(inject.Provider<Navigator> settingsProvider) {
        this.settingsProvider = settingsProvider;
    }

    public static InterceptorFactory create(inject.Provider<Navigator> settingsProvider) {
        return new InterceptorFactory(settingsProvider);
    }

    public static PlaceNavigator provideInterceptor(Navigator navigator) {
        return RouterNavigators.createPlaceNavigator(navigator);
    }

    @Override
    public PlaceNavigator get() {
        // The Navigator is looked up on each call, and no reference is kept between calls.
        return provideInterceptor(settingsProvider.get());
    }
}
