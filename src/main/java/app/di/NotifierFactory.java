package app.di;

import app.navigation3.VehicleNavigator;
import app.ui.Navigator;

/**
 * Supplies VehicleNavigator built by RouterNavigators from the injected Navigator.
 */
public final class NotifierFactory implements inject.Provider<VehicleNavigator> {
    private final inject.Provider<Navigator> settingsProvider;

    public NotifierFactory(inject.Provider<Navigator> settingsProvider) {
        this.settingsProvider = settingsProvider;
    }

    public static NotifierFactory create(inject.Provider<Navigator> settingsProvider) {
        return new NotifierFactory(settingsProvider);
    }

    public static VehicleNavigator provideNotifier(Navigator navigator) {
        return RouterNavigators.createVehicleNavigator(navigator);
    }

    @Override
    public VehicleNavigator get() {
        // The Navigator provider is called each time, and no reference is retained.
        return provideNotifier(settingsProvider.get());
    }
}
