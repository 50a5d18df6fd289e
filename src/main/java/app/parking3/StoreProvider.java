/*
 * Supplies the parking2 ParkingRepository by passing an implementation, fetched from its provider
 * on each get(), to ParkingModule.provideParkingInteractor.
 */
package app.parking3;

import parking2.ParkingRepository;
import parking2.ParkingRepositoryImpl;

// filename: StoreProvider.java
public final class StoreProvider implements javax.inject.Provider<ParkingRepository> {
  private final javax.inject.Provider<ParkingRepositoryImpl> dataSourceProvider;

  public StoreProvider(javax.inject.Provider<ParkingRepositoryImpl> dataSourceProvider) {
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public ParkingRepository get() {
    // Nothing is cached here: every call fetches an implementation and runs the module method
    // again, so any sharing depends on how dataSourceProvider is scoped.
    return provideStore(dataSourceProvider.get());
  }

  public static StoreProvider create(javax.inject.Provider<ParkingRepositoryImpl> dataSourceProvider) {
    return new StoreProvider(dataSourceProvider);
  }

  /**
   * Hands the impl to ParkingModule.provideParkingInteractor, which returns the repository; the
   * result is checked with Preconditions.checkNotNullFromProvides.
   */
  public static ParkingRepository provideStore(ParkingRepositoryImpl dataSource) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(ParkingModule.provideParkingInteractor(dataSource));
  }
}
