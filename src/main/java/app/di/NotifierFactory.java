/*
 * Creates a VehicleNavigator by passing a Navigator to RouterNavigators.createVehicleNavigator.
 * The constructor only keeps the provider; get() reads a Navigator from it on each call and
 * delegates to the static provideNotifier.
 */
package app.di;

import app.navigation3.VehicleNavigator;
import app.ui.Navigator;

public final class NotifierFactory implements javax.inject.Provider<VehicleNavigator> {
    private final javax.inject.Provider<Navigator> settingsProvider;

    public NotifierFactory(javax.inject.Provider<Navigator> settingsProvider) {
        this.settingsProvider = settingsProvider;
    }

    public static NotifierFactory create(javax.inject.Provider<Navigator> settingsProvider) {
        return new NotifierFactory(settingsProvider);
    }

    public static VehicleNavigator provideNotifier(Navigator navigator) {
        return RouterNavigators.createVehicleNavigator(navigator);
    }

    @Override
    public VehicleNavigator get() {
        return provideNotifier(settingsProvider.get());
    }
}
