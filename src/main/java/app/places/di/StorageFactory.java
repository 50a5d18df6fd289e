/*
 * Supplies a TabNavigator from PlacesNavigators.getLanlaToModuleNavigator on each get, throwing
 * NullPointerException on null. The component caches one and uses it for both the details view
 * model and the map view model.
 */
package app.places.di;

import app.navigation3.TabNavigator;

/**
 * Factory class that generates TabNavigator instances.
 */
public final class StorageFactory implements javax.inject.Provider {
  private final PlacesNavigators apiModule;

  public StorageFactory(PlacesNavigators apiModule) {
    this.apiModule = apiModule;
  }

  public static StorageFactory create(PlacesNavigators apiModule) {
    return new StorageFactory(apiModule);
  }

  public static TabNavigator provideStorage(PlacesNavigators apiModule) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(apiModule.getLanlaToModuleNavigator());
  }

  @Override public TabNavigator get() {
    return provideStorage(apiModule);
  }
}
