package app.di.pair;

import app.coupon.service.CouponValidationService;
import app.metro.MetroTicketApi;

/**
 * Factory class that generates ProductRepositoryImpl instances.
 */
public final class PairFactory implements b60.a_2<ProductRepositoryImpl> {
  private final b60.a_2<CouponValidationService> firstProvider;
  private final b60.a_2<MetroTicketApi> secondProvider;

  public PairFactory(b60.a_2<CouponValidationService> firstProvider,
      b60.a_2<MetroTicketApi> secondProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
  }

  public static PairFactory create(b60.a_2<CouponValidationService> firstProvider,
      b60.a_2<MetroTicketApi> secondProvider) {
    return new PairFactory(firstProvider, secondProvider);
  }

  public static ProductRepositoryImpl newInstance(CouponValidationService couponValidationService,
      MetroTicketApi metroTicketApi) {
    return new ProductRepositoryImpl(couponValidationService, metroTicketApi);
  }

  @Override public ProductRepositoryImpl get() {
    // Each call builds a new repository; the validation service provider is read before the metro
    // API provider.
    return newInstance(firstProvider.get(), secondProvider.get());
  }
}
