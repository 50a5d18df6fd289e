/*
 * Builds ParkingHomeViewModel instances for any javax.inject.Provider consumer. The constructor
 * only stores four providers and resolves nothing; get() pulls a parking repository and three
 * navigators from them and passes them to newInstance, so every get() call constructs a new view
 * model.
 */
package app.parking6;

import app.navigation3.AccountNavigator;
import app.navigation3.ParkingNavigator;
import app.navigation3.VehicleNavigator;
import app.parking5.ParkingRepository;
import javax.inject.Provider;

public final class ViewModelFactory implements Provider<ParkingHomeViewModel> {
    private final Provider<ParkingRepository> firstProvider;
    private final Provider<AccountNavigator> secondProvider;
    private final Provider<VehicleNavigator> thirdProvider;
    private final Provider<ParkingNavigator> fourthProvider;

    /**
     * Providers stay unresolved so their cost and any failure move to get(). A null provider is
     * accepted here and only fails there, with a NullPointerException.
     */
    public ViewModelFactory(Provider<ParkingRepository> provider, Provider<AccountNavigator> provider2, Provider<VehicleNavigator> provider3, Provider<ParkingNavigator> provider4) {
        this.firstProvider = provider;
        this.secondProvider = provider2;
        this.thirdProvider = provider3;
        this.fourthProvider = provider4;
    }

    public static ViewModelFactory create(Provider<ParkingRepository> provider, Provider<AccountNavigator> provider2, Provider<VehicleNavigator> provider3, Provider<ParkingNavigator> provider4) {
        return new ViewModelFactory(provider, provider2, provider3, provider4);
    }

    /**
     * Static path for callers that already hold the dependencies. The argument order matches the
     * view model constructor.
     */
    public static ParkingHomeViewModel newInstance(ParkingRepository parkingRepository, AccountNavigator accountNavigator, VehicleNavigator vehicleNavigator, ParkingNavigator parkingNavigator) {
        return new ParkingHomeViewModel(parkingRepository, accountNavigator, vehicleNavigator, parkingNavigator);
    }

    @Override
    public ParkingHomeViewModel get() {
        // Providers are queried left to right, repository first.
        return newInstance(this.firstProvider.get(), this.secondProvider.get(), this.thirdProvider.get(), this.fourthProvider.get());
    }
}
