/*
 * Supplies the PlacesModule.PlacesConfig from PlacesConfigHolder.getConfiguration. The component
 * caches it with DoubleCheck and shares that one config with Retrofit building and both fragment
 * injectors.
 */
package app.places.di;

import com.obrevik.common.places.PlacesModule;

/**
 * Factory class that generates PlacesModule.PlacesConfig instances.
 */
public final class PlacesModuleFactory implements javax.inject.Provider {
  private final PlacesConfigHolder module;

  public PlacesModuleFactory(PlacesConfigHolder module) {
    this.module = module;
  }

  public static PlacesModuleFactory create(PlacesConfigHolder module) {
    return new PlacesModuleFactory(module);
  }

  public static PlacesModule.PlacesConfig providePlacesModule(PlacesConfigHolder module) {
    // A null configuration throws NullPointerException on first use.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.getConfiguration());
  }

  @Override public PlacesModule.PlacesConfig get() {
    return providePlacesModule(module);
  }
}
