/*
 * Supplies the PlaceItemNavigator from NavigationDependencies.getPlacesNavigator and throws
 * NullPointerException on null. get forwards to the static provideBannerPrefs, and create wraps
 * the module for the component's DoubleCheck cache.
 */
package app.banner;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.navigation3.PlaceItemNavigator;

public final class BannerPrefsFactory implements Provider<PlaceItemNavigator> {
  private final NavigationDependencies module;

  public BannerPrefsFactory(NavigationDependencies module) {
    this.module = module;
  }

  @Override
  public PlaceItemNavigator get() {
    return provideBannerPrefs(module);
  }

  public static BannerPrefsFactory create(NavigationDependencies module) {
    return new BannerPrefsFactory(module);
  }

  public static PlaceItemNavigator provideBannerPrefs(NavigationDependencies instance) {
    return Preconditions.checkNotNullFromProvides(instance.getPlacesNavigator());
  }
}
