package app.component;

import app.navigation3.TabNavigator;
import b60.a_2;

/**
 * Exposes getLanlaToModuleNavigator() as the TabNavigator. Each get() asks the held
 * dependencies again.
 */
public final class ProfileStoreFactory implements a_2<TabNavigator> {
  private final VignetteModuleDependencies moduleProvider;

  public ProfileStoreFactory(VignetteModuleDependencies moduleProvider) {
    this.moduleProvider = moduleProvider;
  }

  public static ProfileStoreFactory create(VignetteModuleDependencies moduleProvider) {
    return new ProfileStoreFactory(moduleProvider);
  }

  public static TabNavigator newInstance(VignetteModuleDependencies instance) {
    return y40.b_2.c(instance.getLanlaToModuleNavigator());
  }

  @Override
  public TabNavigator get() {
    return newInstance(moduleProvider);
  }
}
