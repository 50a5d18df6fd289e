package app.parking6;

import app.navigation3.AccountNavigator;
import app.navigation3.ParkingNavigator;
import app.navigation3.VehicleNavigator;
import app.parking5.ParkingRepository;
import b60.a_2;

/**
 * Builds a new ParkingHomeViewModel each time get() is called. It holds no cached instance.
 */
public final class ViewModelFactory implements a_2<ParkingHomeViewModel> {
    private final a_2<ParkingRepository> firstProvider;
    private final a_2<AccountNavigator> secondProvider;
    private final a_2<VehicleNavigator> thirdProvider;
    private final a_2<ParkingNavigator> fourthProvider;

    /**
     * The four providers must be passed in the same order as the ParkingHomeViewModel constructor:
     * repository, account navigator, vehicle navigator, parking navigator. Swapping the two
     * navigator providers of different types will not compile, but the order still follows the
     * constructor.
     */
    public ViewModelFactory(a_2<ParkingRepository> provider, a_2<AccountNavigator> provider2, a_2<VehicleNavigator> provider3, a_2<ParkingNavigator> provider4) {
        this.firstProvider = provider;
        this.secondProvider = provider2;
        this.thirdProvider = provider3;
        this.fourthProvider = provider4;
    }

    public static ViewModelFactory create(a_2<ParkingRepository> provider, a_2<AccountNavigator> provider2, a_2<VehicleNavigator> provider3, a_2<ParkingNavigator> provider4) {
        return new ViewModelFactory(provider, provider2, provider3, provider4);
    }

    /**
     * Direct construction for callers that already hold the four dependencies.
     */
    public static ParkingHomeViewModel newInstance(ParkingRepository parkingRepository, AccountNavigator accountNavigator, VehicleNavigator vehicleNavigator, ParkingNavigator parkingNavigator) {
        return new ParkingHomeViewModel(parkingRepository, accountNavigator, vehicleNavigator, parkingNavigator);
    }

    @Override
    public ParkingHomeViewModel get() {
        // The providers are resolved first to fourth on every call, so each view model gets
        // whatever its providers return at that moment.
        return newInstance(this.firstProvider.get(), this.secondProvider.get(), this.thirdProvider.get(), this.fourthProvider.get());
    }
}
