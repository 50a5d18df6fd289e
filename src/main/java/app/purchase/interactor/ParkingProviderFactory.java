package app.purchase.interactor;

import javax.inject.Provider;
import parking3.ParkingRepository;
import parking3.ParkingRepositoryImpl;
import dagger.internal.Preconditions;

/**
 * Exposes ParkingRepositoryImpl as the ParkingRepository interface by way of InteractorAdapter and
 * Preconditions.checkNotNullFromProvides.
 */
public final class ParkingProviderFactory implements Provider<ParkingRepository> {
    private final Provider<ParkingRepositoryImpl> parkingRepositoryProvider;

    public ParkingProviderFactory(Provider<ParkingRepositoryImpl> parkingRepositoryProvider) {
        this.parkingRepositoryProvider = parkingRepositoryProvider;
    }

    public static ParkingProviderFactory create(Provider<ParkingRepositoryImpl> parkingRepositoryProvider) {
        return new ParkingProviderFactory(parkingRepositoryProvider);
    }

    /**
     * The result is what Preconditions.checkNotNullFromProvides returns for the adapted repository,
     * not the raw implementation.
     */
    public static ParkingRepository provide(ParkingRepositoryImpl repository) {
        return Preconditions.checkNotNullFromProvides(InteractorAdapter.requireInteractor(repository));
    }

    @Override
    public ParkingRepository get() {
        return provide(parkingRepositoryProvider.get());
    }
}
