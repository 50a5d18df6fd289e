/*
 * Supplies the app.ui Navigator from NavigationDependencies.getRouter and rejects null with
 * NullPointerException. The banner component wraps create's result in DoubleCheck, so getRouter is
 * consulted only once per component.
 */
package app.banner;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.ui.Navigator;

public final class BannerStoreFactory implements Provider<Navigator> {
  private final NavigationDependencies module;

  public BannerStoreFactory(NavigationDependencies module) {
    this.module = module;
  }

  @Override
  public Navigator get() {
    return provideBannerStore(module);
  }

  public static BannerStoreFactory create(NavigationDependencies module) {
    return new BannerStoreFactory(module);
  }

  public static Navigator provideBannerStore(NavigationDependencies instance) {
    return Preconditions.checkNotNullFromProvides(instance.getRouter());
  }
}
