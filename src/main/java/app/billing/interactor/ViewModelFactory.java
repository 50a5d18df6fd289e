/*
 * Builds a BillingRepositoryImpl from a BillingService and a CouponValidationService. Both are
 * pulled from their providers on every get call, so the factory holds no repository and resolves
 * its dependencies only when one is requested.
 */
package app.billing.interactor;

import app.billing.BillingService;
import app.coupon.service.CouponValidationService;
import javax.inject.Provider;

public final class ViewModelFactory implements Provider {
  private final Provider<BillingService> firstProvider;

  private final Provider<CouponValidationService> secondProvider;

  public ViewModelFactory(
      Provider<BillingService> firstProvider,
      Provider<CouponValidationService> secondProvider) {

      this.firstProvider = firstProvider;
      this.secondProvider = secondProvider;
  }

  public static ViewModelFactory create(
      Provider<BillingService> firstProvider,
      Provider<CouponValidationService> secondProvider) {
    return new ViewModelFactory(firstProvider,
        secondProvider);
  }

  /**
   * Static entry point that builds the repository from dependencies that are already resolved; get
   * uses it, and it can be called without a factory instance.
   */
  public static BillingRepositoryImpl newInstance(BillingService billingService,
      CouponValidationService couponValidationService) {
    return new BillingRepositoryImpl(billingService, couponValidationService );
  }

  @Override
  public BillingRepositoryImpl get() {
    // Each call builds a new repository and queries both providers again, because nothing is
    // cached here.
    return newInstance(firstProvider.get(), secondProvider.get());
  }
}
