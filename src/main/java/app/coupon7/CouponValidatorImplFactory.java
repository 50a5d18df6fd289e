package app.coupon7;

import coupon.data.CouponApi;
import javax.inject.Provider;

/** Provides the coupon validator that redeems codes through the coupon API. */
public final class CouponValidatorImplFactory implements Provider<CouponValidatorImpl> {
  private final Provider<CouponApi> apiProvider;

  private CouponValidatorImplFactory(Provider<CouponApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public CouponValidatorImpl get() {
    return new CouponValidatorImpl(apiProvider.get());
  }

  public static CouponValidatorImplFactory create(Provider<CouponApi> apiProvider) {
    return new CouponValidatorImplFactory(apiProvider);
  }
}
