/*
 * Constructs a TicketRepositoryImpl from a CouponValidationService, a MetroTicketApi and a
 * LastPurchasedStorage. It resolves all three providers on each get() and caches nothing, so every
 * call returns a new repository.
 */
package app.factory;

import app.coupon.service.CouponValidationService;
import app.metro.MetroTicketApi;
import javax.inject.Provider;

public final class RepositoryFactory implements Provider<TicketRepositoryImpl> {
  private final Provider<CouponValidationService> apiProvider;

  private final Provider<MetroTicketApi> cacheProvider;

  private final Provider<LastPurchasedStorage> clockProvider;

  public RepositoryFactory(
      Provider<CouponValidationService> apiProvider,
      Provider<MetroTicketApi> cacheProvider,
      Provider<LastPurchasedStorage> clockProvider) {
    this.apiProvider = apiProvider;
    this.cacheProvider = cacheProvider;
    this.clockProvider = clockProvider;
  }

  public static RepositoryFactory create(
      Provider<CouponValidationService> apiProvider,
      Provider<MetroTicketApi> cacheProvider,
      Provider<LastPurchasedStorage> clockProvider) {
    return new RepositoryFactory(apiProvider, cacheProvider, clockProvider);
  }

  public static TicketRepositoryImpl newInstance(
      CouponValidationService api, MetroTicketApi cache, LastPurchasedStorage clock) {
    // Arguments go in constructor order: the service held in apiProvider, the MetroTicketApi in
    // cacheProvider, then the LastPurchasedStorage in clockProvider.
    return new TicketRepositoryImpl(api, cache, clock);
  }

  @Override
  public TicketRepositoryImpl get() {
    // The providers are resolved left to right before construction.
    return newInstance(
        apiProvider.get(), cacheProvider.get(), clockProvider.get());
  }
}
