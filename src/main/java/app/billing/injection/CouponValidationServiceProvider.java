/*
 * Supplies the CouponValidationService through the registry's getUserService. The component caches
 * it and hands it to both repository implementations.
 */
package app.billing.injection;

import app.coupon.service.CouponValidationService;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CouponValidationServiceProvider implements Provider<CouponValidationService> {
  private final BillingNavigatorRegistry factory;

  public CouponValidationServiceProvider(BillingNavigatorRegistry factory) {
    this.factory = factory;
  }

  @Override
  public CouponValidationService get() {
    return provideCouponValidationService(factory);
  }

  public static CouponValidationServiceProvider create(BillingNavigatorRegistry factory) {
    return new CouponValidationServiceProvider(factory);
  }

  /**
   * The null check makes an absent service fail with NullPointerException when it is first
   * requested.
   */
  public static CouponValidationService provideCouponValidationService(BillingNavigatorRegistry instance) {
    return Preconditions.checkNotNullFromProvides(instance.getUserService());
  }
}
