package app.coupon.repository;

import coupons.CouponService;

/**
 * Factory class that generates CouponRepositoryImpl instances.
 */
public final class WrappingProviderFactory implements b60.a_2<CouponRepositoryImpl> {
  private final b60.a_2<CouponService> upstreamProvider;

  public WrappingProviderFactory(b60.a_2<CouponService> upstreamProvider) {
    this.upstreamProvider = upstreamProvider;
  }

  public static WrappingProviderFactory create(b60.a_2<CouponService> upstreamProvider) {
    return new WrappingProviderFactory(upstreamProvider);
  }

  public static CouponRepositoryImpl newInstance(CouponService couponService) {
    // Plain constructor call with no null check on the service.
    return new CouponRepositoryImpl(couponService);
  }

  @Override public CouponRepositoryImpl get() {
    // A new repository is built on every call; sharing one instance depends on the caller wrapping
    // this factory.
    return newInstance(upstreamProvider.get());
  }
}
