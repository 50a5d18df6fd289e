/*
 * javax.inject Provider that builds an ActiveParkingViewModel from a ParkingRepository and a
 * ParkingNavigator. create wraps the providers, and newInstance builds from ready values.
 */
package parking4;

import javax.inject.Provider;
import app.navigation3.ParkingNavigator;
import parking.repository.ParkingRepository;

public final class ServiceFactory implements Provider {
    private final Provider<ParkingNavigator> navigatorProvider;
    private final Provider<ParkingRepository> repositoryProvider;

    public ServiceFactory(Provider<ParkingRepository> repositoryProvider, Provider<ParkingNavigator> navigatorProvider) {
        this.repositoryProvider = repositoryProvider;
        this.navigatorProvider = navigatorProvider;
    }

    public static ServiceFactory create(Provider<ParkingRepository> repositoryProvider, Provider<ParkingNavigator> navigatorProvider) {
        return new ServiceFactory(repositoryProvider, navigatorProvider);
    }

    public static ActiveParkingViewModel newInstance(ParkingRepository parkingRepository, ParkingNavigator parkingNavigator) {
        return new ActiveParkingViewModel(parkingRepository, parkingNavigator);
    }

    @Override
    public ActiveParkingViewModel get() {
        // Returns a new view model on every call, since nothing is cached. The repository is
        // resolved before the navigator, matching the constructor's argument order.
        return newInstance(this.repositoryProvider.get(), this.navigatorProvider.get());
    }
}
