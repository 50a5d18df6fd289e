/*
 * Supplies a ParkingRepository built from a coupon validation service and a parking API, each read
 * from its own provider when get() runs. get() forwards both values to the static
 * provideController, which calls the constructor. Code that already holds the two values can build
 * the repository without providers.
 */
package app.parking.data;

import app.coupon.service.CouponValidationService;
import parking.ParkingApi;

// filename: ControllerProvider.java
public final class ControllerProvider implements javax.inject.Provider<ParkingRepository> {
  private final javax.inject.Provider<CouponValidationService> trackerProvider;

  private final javax.inject.Provider<ParkingApi> configProvider;

  public ControllerProvider(javax.inject.Provider<CouponValidationService> trackerProvider,
      javax.inject.Provider<ParkingApi> configProvider) {
    this.trackerProvider = trackerProvider;
    this.configProvider = configProvider;
  }

  @Override
  public ParkingRepository get() {
    // The tracker is resolved before the config. If either provider throws, no repository is
    // built.
    return provideController(trackerProvider.get(), configProvider.get());
  }

  public static ControllerProvider create(javax.inject.Provider<CouponValidationService> trackerProvider,
      javax.inject.Provider<ParkingApi> configProvider) {
    return new ControllerProvider(trackerProvider, configProvider);
  }

  /**
   * Constructs the repository directly with no null check, unlike the
   * Preconditions.checkNotNullFromProvides-wrapped providers.
   */
  public static ParkingRepository provideController(CouponValidationService tracker,
      ParkingApi config) {
    return new ParkingRepository(tracker, config);
  }
}
