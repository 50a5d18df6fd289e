/*
 * Supplies a PlaceItemNavigator from PlacesNavigators.getPlacesModuleNavigator on each get. The
 * component caches it with DoubleCheck and passes it to PlacesMapViewModelFactory for the list
 * fragment's view model. A null navigator throws NullPointerException.
 */
package app.places.di;

import app.navigation3.PlaceItemNavigator;

/**
 * Factory class that generates PlaceItemNavigator instances.
 */
public final class SessionFactory implements javax.inject.Provider {
  private final PlacesNavigators apiModule;

  public SessionFactory(PlacesNavigators apiModule) {
    this.apiModule = apiModule;
  }

  public static SessionFactory create(PlacesNavigators apiModule) {
    return new SessionFactory(apiModule);
  }

  public static PlaceItemNavigator provideSession(PlacesNavigators apiModule) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(apiModule.getPlacesModuleNavigator());
  }

  @Override public PlaceItemNavigator get() {
    return provideSession(apiModule);
  }
}
