/*
 * Supplies the CouponNavigator from NavigationDependencies.getCouponNavigator and throws
 * NullPointerException on null. get forwards to the static provideBannerSettings, and create wraps
 * the module so the component can cache a single instance.
 */
package app.banner;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.navigation3.CouponNavigator;

public final class BannerSettingsFactory implements Provider<CouponNavigator> {
  private final NavigationDependencies module;

  public BannerSettingsFactory(NavigationDependencies module) {
    this.module = module;
  }

  @Override
  public CouponNavigator get() {
    return provideBannerSettings(module);
  }

  public static BannerSettingsFactory create(NavigationDependencies module) {
    return new BannerSettingsFactory(module);
  }

  public static CouponNavigator provideBannerSettings(NavigationDependencies instance) {
    return Preconditions.checkNotNullFromProvides(instance.getCouponNavigator());
  }
}
