/*
 * Creates ProductRepositoryImpl objects from a CouponValidationService and a MetroTicketApi. get
 * fetches one value from each stored provider, first then second, and passes them in that order to
 * newInstance, which calls the constructor. No result is cached, so every get builds a new
 * repository.
 */
package app.di.pair;

import app.coupon.service.CouponValidationService;
import app.metro.MetroTicketApi;

/**
 * Factory class that generates ProductRepositoryImpl instances.
 */
public final class PairFactory implements javax.inject.Provider<ProductRepositoryImpl> {
  private final javax.inject.Provider<CouponValidationService> firstProvider;
  private final javax.inject.Provider<MetroTicketApi> secondProvider;

  public PairFactory(javax.inject.Provider<CouponValidationService> firstProvider,
      javax.inject.Provider<MetroTicketApi> secondProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
  }

  public static PairFactory create(javax.inject.Provider<CouponValidationService> firstProvider,
      javax.inject.Provider<MetroTicketApi> secondProvider) {
    return new PairFactory(firstProvider, secondProvider);
  }

  /**
   * Argument order must match the ProductRepositoryImpl constructor: the validation service first,
   * then the metro API.
   */
  public static ProductRepositoryImpl newInstance(CouponValidationService couponValidationService,
      MetroTicketApi metroTicketApi) {
    return new ProductRepositoryImpl(couponValidationService, metroTicketApi);
  }

  @Override public ProductRepositoryImpl get() {
    return newInstance(firstProvider.get(), secondProvider.get());
  }
}
