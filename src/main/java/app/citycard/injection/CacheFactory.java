/*
 * Supplies a CouponValidationService taken from CityCardDependencies.getUserService, and rejects a
 * null result. The dependencies object is fixed at construction and queried again on every get.
 */
package app.citycard.injection;

import app.coupon.service.CouponValidationService;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class CacheFactory implements Provider {
  private final CityCardDependencies module;

  public CacheFactory(CityCardDependencies module) {
    this.module = module;
  }

  public static CacheFactory create(CityCardDependencies module) {
    return new CacheFactory(module);
  }

  /**
   * Dagger's check throws NullPointerException here if getUserService returns null.
   */
  public static CouponValidationService provideCache(CityCardDependencies instance) {
      return Preconditions.checkNotNullFromProvides(instance.getUserService());
  }

  @Override
  public CouponValidationService get() {
    return provideCache(module);
  }
}
