/*
 * Backs the component's tabNavigatorProvider. Because DoubleCheck wraps it there, the repeated
 * lookups fall to one per component, shared by the type list, details, unsuccessful purchase and
 * successful purchase children.
 */
package app.component;

import app.navigation3.TabNavigator;
import javax.inject.Provider;

/**
 * Exposes getLanlaToModuleNavigator() as the TabNavigator. Each get() asks the held
 * dependencies again.
 */
public final class ProfileStoreFactory implements Provider<TabNavigator> {
  private final VignetteModuleDependencies moduleProvider;

  public ProfileStoreFactory(VignetteModuleDependencies moduleProvider) {
    this.moduleProvider = moduleProvider;
  }

  public static ProfileStoreFactory create(VignetteModuleDependencies moduleProvider) {
    return new ProfileStoreFactory(moduleProvider);
  }

  public static TabNavigator newInstance(VignetteModuleDependencies instance) {
    // Throws NullPointerException if getLanlaToModuleNavigator() returns null.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.getLanlaToModuleNavigator());
  }

  @Override
  public TabNavigator get() {
    return newInstance(moduleProvider);
  }
}
