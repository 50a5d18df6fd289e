/*
 * Supplies the CouponValidationService returned by Step2StopRepositoryModule.getUserService. get
 * delegates to the static provideCouponValidationService, so the instance and static paths give
 * the same result, and both ask the module again on each call.
 */
package app.step2stop;

import app.coupon.service.CouponValidationService;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CacheProvider implements Provider<CouponValidationService> {
  private final Step2StopRepositoryModule module;

  public CacheProvider(Step2StopRepositoryModule module) {
    this.module = module;
  }

  @Override
  public CouponValidationService get() {
    return provideCouponValidationService(module);
  }

  public static CacheProvider create(Step2StopRepositoryModule module) {
    return new CacheProvider(module);
  }

  public static CouponValidationService provideCouponValidationService(
      Step2StopRepositoryModule module) {
    // checkNotNullFromProvides turns a null from getUserService into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.getUserService());
  }
}
