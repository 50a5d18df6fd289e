/*
 * Supplies ImageRepository by calling create on the PlacesServiceFactory module each time get
 * runs. The component wraps it in DoubleCheck, so both fragment injectors there receive the same
 * repository. A null result throws NullPointerException.
 */
package app.places.di;

import app.image.ImageRepository;

/**
 * Factory class that generates ImageRepository instances.
 */
public final class PreferencesFactory implements javax.inject.Provider {
  private final PlacesServiceFactory utilityModule;

  public PreferencesFactory(PlacesServiceFactory utilityModule) {
    this.utilityModule = utilityModule;
  }

  public static PreferencesFactory create(PlacesServiceFactory utilityModule) {
    return new PreferencesFactory(utilityModule);
  }

  public static ImageRepository providePreferences(PlacesServiceFactory utilityModule) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(utilityModule.create());
  }

  @Override public ImageRepository get() {
    return providePreferences(utilityModule);
  }
}
