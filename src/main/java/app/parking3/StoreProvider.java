package app.parking3;

import parking2.ParkingRepository;
import parking2.ParkingRepositoryImpl;

// filename: StoreProvider.java
public final class StoreProvider implements b60.a_2<ParkingRepository> {
  private final b60.a_2<ParkingRepositoryImpl> dataSourceProvider;

  public StoreProvider(b60.a_2<ParkingRepositoryImpl> dataSourceProvider) {
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public ParkingRepository get() {
    return provideStore(dataSourceProvider.get());
  }

  public static StoreProvider create(b60.a_2<ParkingRepositoryImpl> dataSourceProvider) {
    return new StoreProvider(dataSourceProvider);
  }

  /**
   * Hands the impl to ParkingModule.provideParkingInteractor, which returns the repository; the
   * result is checked with y40.b_2.c.
   */
  public static ParkingRepository provideStore(ParkingRepositoryImpl dataSource) {
    return y40.b_2.c(ParkingModule.provideParkingInteractor(dataSource));
  }
}
