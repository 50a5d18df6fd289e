/*
 * Supplies the Navigator that the other navigator factories consume, built by
 * ModuleProviders.provideRouter from a UrlRouter. get() reads the UrlRouter from the stored
 * provider on each call and passes it to the static provideSettings.
 */
package app.di;

import app.navigation.UrlRouter;
import app.ui.Navigator;

import dagger.internal.Preconditions;

public final class SettingsFactory implements javax.inject.Provider<Navigator> {
    private final javax.inject.Provider<UrlRouter> storeProvider;

    public SettingsFactory(javax.inject.Provider<UrlRouter> storeProvider) {
        this.storeProvider = storeProvider;
    }

    public static SettingsFactory create(javax.inject.Provider<UrlRouter> storeProvider) {
        return new SettingsFactory(storeProvider);
    }

    public static Navigator provideSettings(UrlRouter router) {
        // A null from ModuleProviders becomes a NullPointerException here, so dependents never
        // receive a null Navigator.
        return Preconditions.checkNotNull(ModuleProviders.provideRouter(router));
    }

    @Override
    public Navigator get() {
        return provideSettings(storeProvider.get());
    }
}
