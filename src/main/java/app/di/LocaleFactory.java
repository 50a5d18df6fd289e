/*
 * Builds a ParkingNavigator by handing a Navigator to RouterNavigators.createParkingNavigator.
 * get() reads the stored provider when called and delegates to the static provideLocale, the same
 * method direct callers use.
 */
package app.di;

import app.navigation3.ParkingNavigator;
import app.ui.Navigator;

public final class LocaleFactory implements javax.inject.Provider<ParkingNavigator> {
    private final javax.inject.Provider<Navigator> settingsProvider;

    public LocaleFactory(javax.inject.Provider<Navigator> settingsProvider) {
        this.settingsProvider = settingsProvider;
    }

    public static LocaleFactory create(javax.inject.Provider<Navigator> settingsProvider) {
        return new LocaleFactory(settingsProvider);
    }

    public static ParkingNavigator provideLocale(Navigator navigator) {
        return RouterNavigators.createParkingNavigator(navigator);
    }

    @Override
    public ParkingNavigator get() {
        return provideLocale(settingsProvider.get());
    }
}
