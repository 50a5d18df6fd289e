/*
 * Builds a ParkingRepository from a coupon validation service and a parking API. get() draws both
 * from their providers on each call and constructs a new repository every time, with no caching or
 * null check here.
 */
package app.di.factory;

import app.coupon.service.CouponValidationService;
import parking.ParkingApi;

public final class ParamFactory implements javax.inject.Provider<ParkingRepository> {
  private final javax.inject.Provider<CouponValidationService> first;

  private final javax.inject.Provider<ParkingApi> second;

  public ParamFactory(javax.inject.Provider<CouponValidationService> first, javax.inject.Provider<ParkingApi> second) {
    this.first = first;
    this.second = second;
  }

  @Override
  public ParkingRepository get() {
    return newInstance(first.get(), second.get());
  }

  public static ParamFactory create(javax.inject.Provider<CouponValidationService> first,
      javax.inject.Provider<ParkingApi> second) {
    return new ParamFactory(first, second);
  }

  public static ParkingRepository newInstance(CouponValidationService first, ParkingApi second) {
    return new ParkingRepository(first, second);
  }
}
