/*
 * Supplies the AccountNavigator returned by getUserModuleNavigator on the given dependencies,
 * fetching it on every get(). ServiceComponent caches it with DoubleCheck and passes it only to
 * the VoucherListPresenter chain.
 */
package app.coupon.validator;

import app.navigation3.AccountNavigator;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class SettingsFactory implements Provider<AccountNavigator> {
  private final CouponValidatorNavigationDependencies source;

  public SettingsFactory(CouponValidatorNavigationDependencies source) {
    this.source = source;
  }

  public static SettingsFactory create(CouponValidatorNavigationDependencies source) {
    return new SettingsFactory(source);
  }

  public static AccountNavigator provideSettings(CouponValidatorNavigationDependencies instance) {
    // A null navigator raises NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.getUserModuleNavigator());
  }

  @Override
  public AccountNavigator get() {
    return provideSettings(source);
  }
}
