/*
 * Supplies ParkingStopViewModel instances built from a ParkingRepository, a ParkingNavigator and
 * an AccountNavigator, each held as a provider. get() resolves all three providers and forwards
 * the values to newInstance, which only calls the view model constructor. Callers that already
 * hold the dependencies can use newInstance directly, and create is a static shorthand for the
 * constructor.
 */
package app.parking7;

import app.navigation3.AccountNavigator;
import app.navigation3.ParkingNavigator;
import app.di.service.ParkingRepository;

public final class ScreenViewModelFactory implements javax.inject.Provider<ParkingStopViewModel> {
    private final javax.inject.Provider<ParkingRepository> configProvider;

    private final javax.inject.Provider<ParkingNavigator> navigatorProvider;

    private final javax.inject.Provider<AccountNavigator> analyticsProvider;

    public ScreenViewModelFactory(
            javax.inject.Provider<ParkingRepository> config, javax.inject.Provider<ParkingNavigator> navigator,
            javax.inject.Provider<AccountNavigator> analytics) {
        this.configProvider = config;
        this.navigatorProvider = navigator;
        this.analyticsProvider = analytics;
    }

    @Override
    public ParkingStopViewModel get() {
        // Each call resolves the providers again and returns a new view model, and nothing is
        // cached here.
        return newInstance(configProvider.get(), navigatorProvider.get(), analyticsProvider.get());
    }

    public static ScreenViewModelFactory create(
            javax.inject.Provider<ParkingRepository> config, javax.inject.Provider<ParkingNavigator> navigator,
            javax.inject.Provider<AccountNavigator> analytics) {
        return new ScreenViewModelFactory(config, navigator, analytics);
    }

    public static ParkingStopViewModel newInstance(
            ParkingRepository config, ParkingNavigator navigator, AccountNavigator analytics) {
        return new ParkingStopViewModel(config, navigator, analytics);
    }
}
