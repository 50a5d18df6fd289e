package app.factory;

import app.coupon.service.CouponValidationService;
import app.metro.MetroTicketApi;
import b60.a_2;

/**
 * Supplies a TicketRepositoryImpl. Each get() builds a new one from the coupon service, the metro
 * API and the last-purchased storage.
 */
public final class RepositoryFactory implements a_2<TicketRepositoryImpl> {
  private final a_2<CouponValidationService> apiProvider;

  private final a_2<MetroTicketApi> cacheProvider;

  private final a_2<LastPurchasedStorage> clockProvider;

  public RepositoryFactory(
      a_2<CouponValidationService> apiProvider,
      a_2<MetroTicketApi> cacheProvider,
      a_2<LastPurchasedStorage> clockProvider) {
    this.apiProvider = apiProvider;
    this.cacheProvider = cacheProvider;
    this.clockProvider = clockProvider;
  }

  public static RepositoryFactory create(
      a_2<CouponValidationService> apiProvider,
      a_2<MetroTicketApi> cacheProvider,
      a_2<LastPurchasedStorage> clockProvider) {
    return new RepositoryFactory(apiProvider, cacheProvider, clockProvider);
  }

  public static TicketRepositoryImpl newInstance(
      CouponValidationService api, MetroTicketApi cache, LastPurchasedStorage clock) {
    // The parameter order matches TicketRepositoryImpl: CouponValidationService, MetroTicketApi,
    // LastPurchasedStorage. Keep it in step if that constructor changes.
    return new TicketRepositoryImpl(api, cache, clock);
  }

  @Override
  public TicketRepositoryImpl get() {
    return newInstance(
        apiProvider.get(), cacheProvider.get(), clockProvider.get());
  }
}
