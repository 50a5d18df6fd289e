/*
 * Constructs a VehicleRepository from a coupon validation service and a vehicle service. get()
 * fetches one of each from the two wrapped providers on every call and passes them to newReport,
 * so each call yields a new repository instance.
 */
package app.vehicles;

import app.coupon.service.CouponValidationService;

import javax.inject.Provider;

import vehicle.api.VehicleService;

@SuppressWarnings("rawtypes")
public final class ReportProvider implements Provider {
  private final Provider<CouponValidationService> userServiceProvider;

  private final Provider<VehicleService> nmfrVehicleServiceProvider;

  public ReportProvider(
      Provider<CouponValidationService> userServiceProvider,
      Provider<VehicleService> nmfrVehicleServiceProvider) {
    this.userServiceProvider = userServiceProvider;
    this.nmfrVehicleServiceProvider = nmfrVehicleServiceProvider;
  }

  public static ReportProvider create(
      Provider<CouponValidationService> userServiceProvider,
      Provider<VehicleService> nmfrVehicleServiceProvider) {
    return new ReportProvider(userServiceProvider, nmfrVehicleServiceProvider);
  }

  /**
   * Arguments go to the constructor in this order; no null check is applied, since a constructor
   * result cannot be null.
   */
  public static VehicleRepository newReport(CouponValidationService userService, VehicleService nmfrVehicleService) {
    VehicleRepository result = new VehicleRepository(userService, nmfrVehicleService);
    return result;
  }

  @Override public VehicleRepository get() {
    VehicleRepository result = newReport(userServiceProvider.get(), nmfrVehicleServiceProvider.get());
    return result;
  }
}
