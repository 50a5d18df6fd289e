package app.wallet.di;

import app.couponapi.CouponService;

import b60.a_2;

/**
 * Produces a new CityCardRepositoryImpl on every get from the stored coupon service provider.
 */
public final class WalletProvider implements a_2 {
  private final a_2<CouponService> couponServiceProvider;

  public WalletProvider(a_2<CouponService> couponServiceProvider) {
    this.couponServiceProvider = couponServiceProvider;
  }

  public static WalletProvider create(a_2<CouponService> couponServiceProvider) {
    return new WalletProvider(couponServiceProvider);
  }

  /**
   * Static construction path used by get and by callers that already hold a service.
   */
  public static CityCardRepositoryImpl newInstance(CouponService couponService) {
    return new CityCardRepositoryImpl(couponService);
  }

  @Override
  public CityCardRepositoryImpl get() {
    return newInstance(couponServiceProvider.get());
  }
}
