/*
 * Supplies the CouponCodesNavigator that the given CouponValidatorNavigationDependencies returns
 * from getCouponValidatorModuleNavigator, and asks for it again on each get(). ServiceComponent
 * wraps this factory in DoubleCheck, so there only the first result is kept.
 */
package app.coupon.validator;

import app.navigation3.CouponCodesNavigator;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class ApiClientFactory implements Provider<CouponCodesNavigator> {
  private final CouponValidatorNavigationDependencies source;

  public ApiClientFactory(CouponValidatorNavigationDependencies source) {
    this.source = source;
  }

  public static ApiClientFactory create(CouponValidatorNavigationDependencies source) {
    return new ApiClientFactory(source);
  }

  public static CouponCodesNavigator provideApiClient(
      CouponValidatorNavigationDependencies instance) {
    // A null navigator from the dependencies ends in a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.getCouponValidatorModuleNavigator());
  }

  @Override
  public CouponCodesNavigator get() {
    return provideApiClient(source);
  }
}
