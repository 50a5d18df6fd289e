package app.purchase.interactor;

import b60.a_2;
import parking3.ParkingRepository;
import parking3.ParkingRepositoryImpl;
import y40.b_2;

/**
 * Exposes ParkingRepositoryImpl as the ParkingRepository interface by way of InteractorAdapter and
 * b_2.c.
 */
public final class ParkingProviderFactory implements a_2<ParkingRepository> {
    private final a_2<ParkingRepositoryImpl> parkingRepositoryProvider;

    public ParkingProviderFactory(a_2<ParkingRepositoryImpl> parkingRepositoryProvider) {
        this.parkingRepositoryProvider = parkingRepositoryProvider;
    }

    public static ParkingProviderFactory create(a_2<ParkingRepositoryImpl> parkingRepositoryProvider) {
        return new ParkingProviderFactory(parkingRepositoryProvider);
    }

    /**
     * The result is what b_2.c returns for the adapted repository, not the raw implementation.
     */
    public static ParkingRepository provide(ParkingRepositoryImpl repository) {
        return b_2.c(InteractorAdapter.requireInteractor(repository));
    }

    @Override
    public ParkingRepository get() {
        return provide(parkingRepositoryProvider.get());
    }
}
