/*
 * javax.inject Provider that builds a ClosedParkingViewModel from a ParkingRepository and a
 * ParkingNavigator. create wraps the providers, and newInstance constructs one from values already
 * resolved.
 */
package parking4;

import javax.inject.Provider;
import app.navigation3.ParkingNavigator;
import parking.repository.ParkingRepository;

public final class UseCaseFactory implements Provider {
    private final Provider<ParkingNavigator> navigatorProvider;
    private final Provider<ParkingRepository> repositoryProvider;

    public UseCaseFactory(Provider<ParkingRepository> repositoryProvider, Provider<ParkingNavigator> navigatorProvider) {
        this.repositoryProvider = repositoryProvider;
        this.navigatorProvider = navigatorProvider;
    }

    public static UseCaseFactory create(Provider<ParkingRepository> repositoryProvider, Provider<ParkingNavigator> navigatorProvider) {
        return new UseCaseFactory(repositoryProvider, navigatorProvider);
    }

    public static ClosedParkingViewModel newInstance(ParkingRepository parkingRepository, ParkingNavigator parkingNavigator) {
        return new ClosedParkingViewModel(parkingRepository, parkingNavigator);
    }

    @Override
    public ClosedParkingViewModel get() {
        // Builds a fresh view model per call and keeps no instance. The repository provider is
        // asked first, then the navigator provider, in constructor order.
        return newInstance(this.repositoryProvider.get(), this.navigatorProvider.get());
    }
}
