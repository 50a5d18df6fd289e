package app.coupon5;

import app.coupon.service.CouponValidationService;
import coupon2.CouponService;
import javax.inject.Provider;

/** Unscoped: every get() builds a new repository over the component's coupon API. */
public final class CouponRepositoryImplFactory implements Provider<CouponRepositoryImpl> {
  private final Provider<CouponService> couponServiceProvider;
  private final Provider<CouponValidationService> userServiceProvider;

  public CouponRepositoryImplFactory(Provider<CouponService> couponServiceProvider, Provider<CouponValidationService> userServiceProvider) {
    this.couponServiceProvider = couponServiceProvider;
    this.userServiceProvider = userServiceProvider;
  }

  public static CouponRepositoryImplFactory create(Provider<CouponService> couponServiceProvider,
      Provider<CouponValidationService> userServiceProvider) {
    return new CouponRepositoryImplFactory(couponServiceProvider, userServiceProvider);
  }

  @Override public CouponRepositoryImpl get() {
    return new CouponRepositoryImpl(couponServiceProvider.get(), userServiceProvider.get());
  }
}
