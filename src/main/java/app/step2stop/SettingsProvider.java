/*
 * Supplies the TabNavigator that Step2StopRepositoryModule.getLanlaToModuleNavigator returns,
 * through a lazy get or the static provideTabNavigator; every call reaches the module, and a null
 * result throws NullPointerException.
 */
package app.step2stop;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.navigation3.TabNavigator;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SettingsProvider implements Provider<TabNavigator> {
  private final Step2StopRepositoryModule module;

  public SettingsProvider(Step2StopRepositoryModule module) {
    this.module = module;
  }

  @Override
  public TabNavigator get() {
    return provideTabNavigator(module);
  }

  public static SettingsProvider create(Step2StopRepositoryModule module) {
    return new SettingsProvider(module);
  }

  public static TabNavigator provideTabNavigator(Step2StopRepositoryModule module) {
    return Preconditions.checkNotNullFromProvides(module.getLanlaToModuleNavigator());
  }
}
