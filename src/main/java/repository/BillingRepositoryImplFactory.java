package repository;

import app.billing.BillingService;
import app.billing4.BillingRepositoryImpl;
import app.coupon.service.CouponValidationService;
import javax.inject.Provider;

/** Builds a new BillingRepositoryImpl on every get(). */
public final class BillingRepositoryImplFactory implements Provider<BillingRepositoryImpl> {
  private final Provider<BillingService> billingService;
  private final Provider<CouponValidationService> userService;

  private BillingRepositoryImplFactory(Provider<BillingService> billingService, Provider<CouponValidationService> userService) {
    this.billingService = billingService;
    this.userService = userService;
  }

  public static BillingRepositoryImplFactory create(Provider billingService, Provider userService) {
    return new BillingRepositoryImplFactory(billingService, userService);
  }

  @Override
  public BillingRepositoryImpl get() {
    return new BillingRepositoryImpl(billingService.get(), userService.get());
  }
}
