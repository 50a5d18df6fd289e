/*
 * Creates CouponRepositoryImpl objects. get asks the stored CouponService provider for a service
 * and hands it to newInstance, which calls the constructor. No instance is cached, so every get
 * returns a new repository.
 */
package app.coupon.repository;

import coupon2.CouponService;

/**
 * Factory class that generates CouponRepositoryImpl instances.
 */
public final class WrappingProviderFactory implements javax.inject.Provider<CouponRepositoryImpl> {
  private final javax.inject.Provider<CouponService> upstreamProvider;

  public WrappingProviderFactory(javax.inject.Provider<CouponService> upstreamProvider) {
    this.upstreamProvider = upstreamProvider;
  }

  public static WrappingProviderFactory create(javax.inject.Provider<CouponService> upstreamProvider) {
    return new WrappingProviderFactory(upstreamProvider);
  }

  public static CouponRepositoryImpl newInstance(CouponService couponService) {
    return new CouponRepositoryImpl(couponService);
  }

  @Override public CouponRepositoryImpl get() {
    return newInstance(upstreamProvider.get());
  }
}
