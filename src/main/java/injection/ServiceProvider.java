package injection;

import app.di.factory.ParkingDataSource;
import app.di.factory.ParkingRepository;

/**
 * Provider of ParkingDataSource built from a provider of ParkingRepository; each get() fetches a
 * repository and passes it through provideService.
 */
public final class ServiceProvider implements javax.inject.Provider<ParkingDataSource> {
  private final javax.inject.Provider<ParkingRepository> provider;

  public ServiceProvider(javax.inject.Provider<ParkingRepository> provider) {
    this.provider = provider;
  }

  @Override
  public ParkingDataSource get() {
    return provideService(provider.get());
  }

  public static ServiceProvider create(javax.inject.Provider<ParkingRepository> provider) {
    return new ServiceProvider(provider);
  }

  public static ParkingDataSource provideService(ParkingRepository infoRepository) {
    // The factory result is passed through Preconditions.checkNotNullFromProvides before it is
    // returned; what that call checks or changes is not shown here.
    return dagger.internal.Preconditions.checkNotNullFromProvides(InteractorProvider.provideInteractor(infoRepository));
  }
}
