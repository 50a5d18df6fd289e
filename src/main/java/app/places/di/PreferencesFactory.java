package app.places.di;

import app.image.ImageRepository;

/**
 * Factory class that generates ImageRepository instances.
 */
public final class PreferencesFactory implements b60.a_2 {
  private final PlacesServiceFactory utilityModule;

  public PreferencesFactory(PlacesServiceFactory utilityModule) {
    this.utilityModule = utilityModule;
  }

  public static PreferencesFactory create(PlacesServiceFactory utilityModule) {
    return new PreferencesFactory(utilityModule);
  }

  public static ImageRepository providePreferences(PlacesServiceFactory utilityModule) {
    // Calls the module on each get(); the precondition wrapper checks the result.
    return y40.Preconditions.c(utilityModule.create());
  }

  @Override public ImageRepository get() {
    // No caching here; the component wraps this factory for that.
    return providePreferences(utilityModule);
  }
}
