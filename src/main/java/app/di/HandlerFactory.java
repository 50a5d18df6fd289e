/*
 * Builds an EventsNavigator with RouterNavigators.createEventsNavigator from a Navigator. get()
 * asks the stored provider for the Navigator at call time and forwards it to the static
 * provideHandler, the same path direct callers use.
 */
package app.di;

import app.navigation3.EventsNavigator;
import app.ui.Navigator;

public final class HandlerFactory implements javax.inject.Provider<EventsNavigator> {
    private final javax.inject.Provider<Navigator> settingsProvider;

    public HandlerFactory(javax.inject.Provider<Navigator> settingsProvider) {
        this.settingsProvider = settingsProvider;
    }

    public static HandlerFactory create(javax.inject.Provider<Navigator> settingsProvider) {
        return new HandlerFactory(settingsProvider);
    }

    public static EventsNavigator provideHandler(Navigator navigator) {
        return RouterNavigators.createEventsNavigator(navigator);
    }

    @Override
    public EventsNavigator get() {
        return provideHandler(settingsProvider.get());
    }
}
