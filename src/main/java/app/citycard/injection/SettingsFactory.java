/*
 * Supplies a PlaceNavigator read from CityCardDependencies.getGovernmentModuleNavigator each time
 * get is called, and a null result raises NullPointerException. provideSettings gives the same
 * value statically to callers holding the dependencies.
 */
package app.citycard.injection;

import app.navigation3.PlaceNavigator;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class SettingsFactory implements Provider {
  private final CityCardDependencies module;

  public SettingsFactory(CityCardDependencies module) {
    this.module = module;
  }

  public static SettingsFactory create(CityCardDependencies module) {
    return new SettingsFactory(module);
  }

  public static PlaceNavigator provideSettings(CityCardDependencies instance) {
      return Preconditions.checkNotNullFromProvides(instance.getGovernmentModuleNavigator());
  }

  @Override
  public PlaceNavigator get() {
    return provideSettings(module);
  }
}
