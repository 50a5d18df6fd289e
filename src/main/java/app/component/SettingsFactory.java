/*
 * Provides the BillingNavigator from getBillingModuleNavigator(). In the component it is cached
 * and passed only to the purchase summary view model.
 */
package app.component;

import app.navigation3.BillingNavigator;
import javax.inject.Provider;

public final class SettingsFactory implements Provider<BillingNavigator> {
  private final VignetteModuleDependencies moduleProvider;

  public SettingsFactory(VignetteModuleDependencies moduleProvider) {
    this.moduleProvider = moduleProvider;
  }

  public static SettingsFactory create(VignetteModuleDependencies moduleProvider) {
    return new SettingsFactory(moduleProvider);
  }

  public static BillingNavigator newInstance(VignetteModuleDependencies instance) {
    // Throws NullPointerException when getBillingModuleNavigator() returns null, so no child
    // receives a null navigator.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.getBillingModuleNavigator());
  }

  @Override
  public BillingNavigator get() {
    return newInstance(moduleProvider);
  }
}
