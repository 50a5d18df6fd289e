/*
 * Supplies ParkingRepositoryImpl instances. get draws a CouponValidationService, a ParkingApi and
 * a TicketStore from the three held providers and passes them, in that order, to the constructor
 * through newInstance. A new repository is built on every get call.
 */
package app.di.service;

import app.coupon.service.CouponValidationService;
import app.tickets2.TicketStore;
import javax.inject.Provider;
import parking.ParkingApi;

public final class ServiceFactory implements Provider<ParkingRepositoryImpl> {
  private final Provider<CouponValidationService> first;

  private final Provider<ParkingApi> second;

  private final Provider<TicketStore> third;

  public ServiceFactory(Provider<CouponValidationService> first,
      Provider<ParkingApi> second, Provider<TicketStore> third) {
    this.first = first;
    this.second = second;
    this.third = third;
  }

  public static ServiceFactory create(Provider<CouponValidationService> first,
      Provider<ParkingApi> second, Provider<TicketStore> third) {
    return new ServiceFactory(first, second, third);
  }

  /**
   * The argument order must match the constructor: coupon service first, then parking API, then
   * ticket store.
   */
  public static ParkingRepositoryImpl newInstance(CouponValidationService x1,
      ParkingApi x2, TicketStore x3) {
    return new ParkingRepositoryImpl(x1, x2, x3);
  }

  @Override
  public ParkingRepositoryImpl get() {
    return newInstance(first.get(), second.get(), third.get());
  }
}
