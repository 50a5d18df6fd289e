package app.di;

import app.navigation3.CardEnrollNavigator;
import app.ui.Navigator;

/**
 * Produces a CardEnrollNavigator from a Navigator via RouterNavigators.createCardEnrollNavigator.
 * get() asks the stored provider for the Navigator on every call and routes it through the static
 * provideScheduler, the same path used by direct callers.
 */
public final class SchedulerFactory implements javax.inject.Provider<CardEnrollNavigator> {
    private final javax.inject.Provider<Navigator> settingsProvider;

    public SchedulerFactory(javax.inject.Provider<Navigator> settingsProvider) {
        this.settingsProvider = settingsProvider;
    }

    public static SchedulerFactory create(javax.inject.Provider<Navigator> settingsProvider) {
        return new SchedulerFactory(settingsProvider);
    }

    public static CardEnrollNavigator provideScheduler(Navigator navigator) {
        return RouterNavigators.createCardEnrollNavigator(navigator);
    }

    @Override
    public CardEnrollNavigator get() {
        return provideScheduler(settingsProvider.get());
    }
}
