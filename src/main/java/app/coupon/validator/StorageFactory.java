/*
 * Supplies the CouponValidationService returned by getUserService on the given dependencies,
 * fetching it again on every get(). In ServiceComponent it is cached with DoubleCheck and used
 * only by the CouponRepository built for VoucherListPresenter.
 */
package app.coupon.validator;

import app.coupon.service.CouponValidationService;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class StorageFactory implements Provider<CouponValidationService> {
  private final CouponValidatorNavigationDependencies source;

  public StorageFactory(CouponValidatorNavigationDependencies source) {
    this.source = source;
  }

  public static StorageFactory create(CouponValidatorNavigationDependencies source) {
    return new StorageFactory(source);
  }

  public static CouponValidationService provideStorage(
      CouponValidatorNavigationDependencies instance) {
    // A null service raises NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.getUserService());
  }

  @Override
  public CouponValidationService get() {
    return provideStorage(source);
  }
}
