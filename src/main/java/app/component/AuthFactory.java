package app.component;

import app.coupon.service.CouponValidationService;
import b60.a_2;

/**
 * Exposes getUserService() as CouponValidationService, so every CouponValidationService in this
 * graph comes from that call.
 */
public final class AuthFactory implements a_2<CouponValidationService> {
  private final VignetteModuleDependencies moduleProvider;

  public AuthFactory(VignetteModuleDependencies moduleProvider) {
    this.moduleProvider = moduleProvider;
  }

  public static AuthFactory create(VignetteModuleDependencies moduleProvider) {
    return new AuthFactory(moduleProvider);
  }

  public static CouponValidationService newInstance(VignetteModuleDependencies instance) {
    return y40.b_2.c(instance.getUserService());
  }

  @Override
  public CouponValidationService get() {
    return newInstance(moduleProvider);
  }
}
