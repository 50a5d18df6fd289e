/*
 * Creates a CouponRepositoryImpl from a CouponService and a CouponValidationService. newInstance
 * builds one from values the caller already holds, while get first draws both services from the
 * providers stored at construction.
 */
package app.wallet.di;

import app.coupon.service.CouponValidationService;

import coupon2.CouponService;

import javax.inject.Provider;

public final class WalletFactoryProvider implements Provider {
  private final Provider<CouponService> couponServiceProvider;

  private final Provider<CouponValidationService> couponValidationServiceProvider;

  public WalletFactoryProvider(Provider<CouponService> couponServiceProvider,
      Provider<CouponValidationService> couponValidationServiceProvider) {
    this.couponServiceProvider = couponServiceProvider;
    this.couponValidationServiceProvider = couponValidationServiceProvider;
  }

  public static WalletFactoryProvider create(Provider<CouponService> couponServiceProvider,
      Provider<CouponValidationService> couponValidationServiceProvider) {
    return new WalletFactoryProvider(couponServiceProvider, couponValidationServiceProvider);
  }

  public static CouponRepositoryImpl newInstance(CouponService couponService,
      CouponValidationService couponValidationService) {
    return new CouponRepositoryImpl(couponService, couponValidationService);
  }

  @Override
  public CouponRepositoryImpl get() {
    // Java evaluates arguments left to right, so the coupon service provider is asked before the
    // validation provider. Each call yields a new repository.
    return newInstance(couponServiceProvider.get(), couponValidationServiceProvider.get());
  }
}
