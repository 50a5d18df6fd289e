package app.banner;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.navigation3.TabNavigator;

/**
 * Provides the tab navigator from getLanlaToNavigator. Null is rejected.
 */
public final class BannerSessionFactory implements Provider<TabNavigator> {
  private final NavigationDependencies module;

  public BannerSessionFactory(NavigationDependencies module) {
    this.module = module;
  }

  @Override
  public TabNavigator get() {
    // Delegates on every call. Single-instance behaviour comes only from a DoubleCheck wrapper.
    return provideBannerSession(module);
  }

  public static BannerSessionFactory create(NavigationDependencies module) {
    return new BannerSessionFactory(module);
  }

  public static TabNavigator provideBannerSession(NavigationDependencies instance) {
    // Throws if getLanlaToNavigator returns null, so a null is never injected.
    return Preconditions.checkNotNullFromProvides(instance.getTabNavigator());
  }
}
