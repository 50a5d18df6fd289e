package app.component;

import app.navigation3.AccountNavigator;
import b60.a_2;

/**
 * Exposes getVehicleModuleNavigator() as the AccountNavigator, so any AccountNavigator injected
 * from here is that navigator.
 */
public final class SessionStoreFactory implements a_2<AccountNavigator> {
  private final VignetteModuleDependencies moduleProvider;

  public SessionStoreFactory(VignetteModuleDependencies moduleProvider) {
    this.moduleProvider = moduleProvider;
  }

  public static SessionStoreFactory create(VignetteModuleDependencies moduleProvider) {
    return new SessionStoreFactory(moduleProvider);
  }

  public static AccountNavigator newInstance(VignetteModuleDependencies instance) {
    return y40.b_2.c(instance.getVehicleModuleNavigator());
  }

  @Override
  public AccountNavigator get() {
    return newInstance(moduleProvider);
  }
}
