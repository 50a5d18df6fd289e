package app.component;

import app.navigation3.BillingNavigator;
import b60.a_2;

/**
 * Exposes getBillingModuleNavigator() as the BillingNavigator. Each get() asks the held
 * dependencies again.
 */
public final class SettingsFactory implements a_2<BillingNavigator> {
  private final VignetteModuleDependencies moduleProvider;

  public SettingsFactory(VignetteModuleDependencies moduleProvider) {
    this.moduleProvider = moduleProvider;
  }

  public static SettingsFactory create(VignetteModuleDependencies moduleProvider) {
    return new SettingsFactory(moduleProvider);
  }

  public static BillingNavigator newInstance(VignetteModuleDependencies instance) {
    return y40.b_2.c(instance.getBillingModuleNavigator());
  }

  @Override
  public BillingNavigator get() {
    return newInstance(moduleProvider);
  }
}
