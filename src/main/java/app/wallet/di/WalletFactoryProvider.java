package app.wallet.di;

import app.coupon.service.CouponValidationService;

import app.couponapi.CouponService;

import b60.a_2;

/**
 * Produces a new CouponRepositoryImpl on every get; it holds no instance between calls.
 */
public final class WalletFactoryProvider implements a_2 {
  private final a_2<CouponService> couponServiceProvider;

  private final a_2<CouponValidationService> couponValidationServiceProvider;

  /**
   * Providers are stored, not resolved; their get runs only when this provider's get runs.
   */
  public WalletFactoryProvider(a_2<CouponService> couponServiceProvider,
      a_2<CouponValidationService> couponValidationServiceProvider) {
    this.couponServiceProvider = couponServiceProvider;
    this.couponValidationServiceProvider = couponValidationServiceProvider;
  }

  public static WalletFactoryProvider create(a_2<CouponService> couponServiceProvider,
      a_2<CouponValidationService> couponValidationServiceProvider) {
    return new WalletFactoryProvider(couponServiceProvider, couponValidationServiceProvider);
  }

  /**
   * Static path for callers that already have both services, bypassing the providers.
   */
  public static CouponRepositoryImpl newInstance(CouponService couponService,
      CouponValidationService couponValidationService) {
    return new CouponRepositoryImpl(couponService, couponValidationService);
  }

  @Override
  public CouponRepositoryImpl get() {
    // Coupon service is fetched before the validation service, each from its provider on every
    // call.
    return newInstance(couponServiceProvider.get(), couponValidationServiceProvider.get());
  }
}
