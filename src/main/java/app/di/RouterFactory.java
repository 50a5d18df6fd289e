package app.di;

import app.navigation3.StopCardNavigator;
import app.ui.Navigator;

/**
 * Creates a StopCardNavigator by passing a Navigator to RouterNavigators.createStopCardNavigator.
 * The constructor keeps only the provider; get() reads a Navigator from it at call time and
 * delegates to the static provideRouter.
 */
public final class RouterFactory implements javax.inject.Provider<StopCardNavigator> {
    private final javax.inject.Provider<Navigator> settingsProvider;

    public RouterFactory(javax.inject.Provider<Navigator> settingsProvider) {
        this.settingsProvider = settingsProvider;
    }

    public static RouterFactory create(javax.inject.Provider<Navigator> settingsProvider) {
        return new RouterFactory(settingsProvider);
    }

    public static StopCardNavigator provideRouter(Navigator navigator) {
        return RouterNavigators.createStopCardNavigator(navigator);
    }

    @Override
    public StopCardNavigator get() {
        return provideRouter(settingsProvider.get());
    }
}
