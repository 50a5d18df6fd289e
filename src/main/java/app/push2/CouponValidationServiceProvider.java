/*
 * Exposes the CouponValidationService held by a PushModuleContext, obtained through its
 * getUserService() and rejected with NullPointerException if null.
 */
package app.push2;

import app.coupon.service.CouponValidationService;

import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class CouponValidationServiceProvider implements Provider<CouponValidationService> {
  private final PushModuleContext pushModuleContext;

  public CouponValidationServiceProvider(PushModuleContext pushModuleContext) {
    this.pushModuleContext = pushModuleContext;
  }

  public static CouponValidationServiceProvider create(PushModuleContext pushModuleContext) {
    return new CouponValidationServiceProvider(pushModuleContext);
  }

  public static CouponValidationService provideRepository(PushModuleContext pushModuleContext) {
    return Preconditions.checkNotNullFromProvides(pushModuleContext.getUserService());
  }

  /**
   * No caching here: each get() asks the context again; the push component wraps this provider in
   * DoubleCheck, so the first result is reused for that component.
   */
  @Override
  public CouponValidationService get() {
    return provideRepository(pushModuleContext);
  }
}
