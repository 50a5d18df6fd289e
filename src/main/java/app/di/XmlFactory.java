/*
 * Builds a NavigationMarker from a Navigator using RouterNavigators.createNavigationMarker. get()
 * asks the stored provider for a Navigator on each call and forwards it to the static provideXml,
 * the same method direct callers use.
 */
package app.di;

import app.navigation3.NavigationMarker;
import app.ui.Navigator;

public final class XmlFactory implements javax.inject.Provider<NavigationMarker> {
    private final javax.inject.Provider<Navigator> settingsProvider;

    public XmlFactory(javax.inject.Provider<Navigator> settingsProvider) {
        this.settingsProvider = settingsProvider;
    }

    public static XmlFactory create(javax.inject.Provider<Navigator> settingsProvider) {
        return new XmlFactory(settingsProvider);
    }

    public static NavigationMarker provideXml(Navigator navigator) {
        return RouterNavigators.createNavigationMarker(navigator);
    }

    @Override
    public NavigationMarker get() {
        return provideXml(settingsProvider.get());
    }
}
