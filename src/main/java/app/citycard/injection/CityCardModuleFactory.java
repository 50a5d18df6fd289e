/*
 * Exposes the CityCardModule.CityCardConfiguration held by a CityCardConfigurationHolder as an
 * injectable value. It reads getConfiguration again on each get, so whatever the holder returns at
 * that moment is handed out.
 */
package app.citycard.injection;

import com.obrevik.citycard.CityCardModule;

import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class CityCardModuleFactory implements Provider {
  private final CityCardConfigurationHolder module;

  public CityCardModuleFactory(CityCardConfigurationHolder module) {
    this.module = module;
  }

  public static CityCardModuleFactory create(CityCardConfigurationHolder module) {
    return new CityCardModuleFactory(module);
  }

  public static CityCardModule.CityCardConfiguration provideCityCardModule(
      CityCardConfigurationHolder instance) {
      // A null configuration fails here with a NullPointerException instead of being injected.
      return Preconditions.checkNotNullFromProvides(instance.getConfiguration());
  }

  @Override
  public CityCardModule.CityCardConfiguration get() {
    return provideCityCardModule(module);
  }
}
