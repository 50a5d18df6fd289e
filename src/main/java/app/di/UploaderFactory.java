/*
 * Creates a TabNavigator from a Navigator through RouterNavigators.createTabNavigator. get()
 * fetches the Navigator from the stored provider when called and passes it to the static
 * provideUploader.
 */
package app.di;

import app.navigation3.TabNavigator;
import app.ui.Navigator;

import dagger.internal.Preconditions;

public final class UploaderFactory implements javax.inject.Provider<TabNavigator> {
    private final javax.inject.Provider<Navigator> settingsProvider;

    public UploaderFactory(javax.inject.Provider<Navigator> settingsProvider) {
        this.settingsProvider = settingsProvider;
    }

    public static UploaderFactory create(javax.inject.Provider<Navigator> settingsProvider) {
        return new UploaderFactory(settingsProvider);
    }

    public static TabNavigator provideUploader(Navigator navigator) {
        // Wrapped in checkNotNull, so a null from RouterNavigators fails here with
        // NullPointerException.
        return Preconditions.checkNotNull(RouterNavigators.createTabNavigator(navigator));
    }

    @Override
    public TabNavigator get() {
        return provideUploader(settingsProvider.get());
    }
}
