/*
 * Supplies the CouponValidationService by calling getUserService() on VignetteModuleDependencies;
 * every repository built in DaggerVignetteComponent receives this service as its first input.
 */
package app.component;

import app.coupon.service.CouponValidationService;
import javax.inject.Provider;

public final class AuthFactory implements Provider<CouponValidationService> {
  private final VignetteModuleDependencies moduleProvider;

  public AuthFactory(VignetteModuleDependencies moduleProvider) {
    this.moduleProvider = moduleProvider;
  }

  public static AuthFactory create(VignetteModuleDependencies moduleProvider) {
    return new AuthFactory(moduleProvider);
  }

  public static CouponValidationService newInstance(VignetteModuleDependencies instance) {
    // A null from getUserService() raises NullPointerException before anything is injected.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.getUserService());
  }

  @Override
  public CouponValidationService get() {
    return newInstance(moduleProvider);
  }
}
