/*
 * Creates a CityCardRepositoryImpl from a single CouponService. get draws the service from the
 * provider stored at construction, and newInstance takes it directly.
 */
package app.wallet.di;

import coupon2.CouponService;

import javax.inject.Provider;

public final class WalletProvider implements Provider {
  private final Provider<CouponService> couponServiceProvider;

  public WalletProvider(Provider<CouponService> couponServiceProvider) {
    this.couponServiceProvider = couponServiceProvider;
  }

  public static WalletProvider create(Provider<CouponService> couponServiceProvider) {
    return new WalletProvider(couponServiceProvider);
  }

  public static CityCardRepositoryImpl newInstance(CouponService couponService) {
    return new CityCardRepositoryImpl(couponService);
  }

  @Override
  public CityCardRepositoryImpl get() {
    // Asks the provider on every call and builds a new repository each time.
    return newInstance(couponServiceProvider.get());
  }
}
