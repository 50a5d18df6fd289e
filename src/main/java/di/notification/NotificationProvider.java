/*
 * Exposes a ParkingRepository by taking a ParkingRepositoryImpl from the wrapped provider and
 * passing it through InteractorProvider.toInteractor. Each get() fetches and converts again.
 */
package di.notification;

import javax.inject.Provider;

import parking.repository.ParkingRepository;
import parking.repository.ParkingRepositoryImpl;

import dagger.internal.Preconditions;

public final class NotificationProvider implements Provider<ParkingRepository> {
    private final Provider<ParkingRepositoryImpl> provider;

    public NotificationProvider(Provider<ParkingRepositoryImpl> provider) {
        this.provider = provider;
    }

    public static NotificationProvider create(Provider<ParkingRepositoryImpl> provider) {
        return new NotificationProvider(provider);
    }

    public static ParkingRepository provideNotification(ParkingRepositoryImpl parkingRepositoryImpl) {
        // A null return from toInteractor throws here, so get() never yields null.
        return Preconditions.checkNotNullFromProvides(InteractorProvider.toInteractor(parkingRepositoryImpl));
    }

    @Override
    public ParkingRepository get() {
        return provideNotification(provider.get());
    }
}
