/*
 * Yields a VignetteNavigator from a Navigator through RouterNavigators.createVignetteNavigator.
 * get() asks the stored provider for the Navigator when called and forwards it to the static
 * provideOAuth, shared with direct callers.
 */
package app.di;

import app.navigation3.VignetteNavigator;
import app.ui.Navigator;

public final class OAuthFactory implements javax.inject.Provider<VignetteNavigator> {
    private final javax.inject.Provider<Navigator> settingsProvider;

    public OAuthFactory(javax.inject.Provider<Navigator> settingsProvider) {
        this.settingsProvider = settingsProvider;
    }

    public static OAuthFactory create(javax.inject.Provider<Navigator> settingsProvider) {
        return new OAuthFactory(settingsProvider);
    }

    public static VignetteNavigator provideOAuth(Navigator navigator) {
        return RouterNavigators.createVignetteNavigator(navigator);
    }

    @Override
    public VignetteNavigator get() {
        return provideOAuth(settingsProvider.get());
    }
}
