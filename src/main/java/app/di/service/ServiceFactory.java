package app.di.service;

import app.coupon.service.CouponValidationService;
import app.tickets2.TicketStore;
import b60.a_2;
import parking.ParkingApi;

/**
 * Builds a new ParkingRepositoryImpl on every get(), pulling each dependency from its own provider
 * at that moment.
 */
public final class ServiceFactory implements a_2<ParkingRepositoryImpl> {
  private final a_2<CouponValidationService> first;

  private final a_2<ParkingApi> second;

  private final a_2<TicketStore> third;

  public ServiceFactory(a_2<CouponValidationService> first,
      a_2<ParkingApi> second, a_2<TicketStore> third) {
    this.first = first;
    this.second = second;
    this.third = third;
  }

  public static ServiceFactory create(a_2<CouponValidationService> first,
      a_2<ParkingApi> second, a_2<TicketStore> third) {
    return new ServiceFactory(first, second, third);
  }

  /**
   * Static path that builds the repository directly, with no providers involved.
   */
  public static ParkingRepositoryImpl newInstance(CouponValidationService x1,
      ParkingApi x2, TicketStore x3) {
    return new ParkingRepositoryImpl(x1, x2, x3);
  }

  @Override
  public ParkingRepositoryImpl get() {
    // Providers are read in constructor order, so the argument order of newInstance must match.
    return newInstance(first.get(), second.get(), third.get());
  }
}
