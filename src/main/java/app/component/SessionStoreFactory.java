/*
 * Provides the AccountNavigator by calling getVehicleModuleNavigator(). The component caches the
 * result, and every one of its ten children receives this navigator.
 */
package app.component;

import app.navigation3.AccountNavigator;
import javax.inject.Provider;

public final class SessionStoreFactory implements Provider<AccountNavigator> {
  private final VignetteModuleDependencies moduleProvider;

  public SessionStoreFactory(VignetteModuleDependencies moduleProvider) {
    this.moduleProvider = moduleProvider;
  }

  public static SessionStoreFactory create(VignetteModuleDependencies moduleProvider) {
    return new SessionStoreFactory(moduleProvider);
  }

  public static AccountNavigator newInstance(VignetteModuleDependencies instance) {
    // A null navigator fails here with NullPointerException rather than reaching a view model.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.getVehicleModuleNavigator());
  }

  @Override
  public AccountNavigator get() {
    return newInstance(moduleProvider);
  }
}
