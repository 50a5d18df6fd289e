/*
 * Supplies PlaceService by passing a Retrofit and a PlacesWebService to
 * PlacesNetworkModule.createPlacesDataSource. get fetches both from the stored providers on every
 * call and caches nothing here, so how many Retrofit builds one PlaceService costs depends on
 * whether those providers cache.
 */
package app.places.di;

import app.places.api.PlaceService;
import com.obrevik.places.network.PlacesWebService;
import retrofit2.Retrofit;

/**
 * Factory class that generates PlaceService instances.
 */
public final class PlacesRepositoryFactory implements javax.inject.Provider {
  private final PlacesNetworkModule networkModule;

  private final javax.inject.Provider<Retrofit> retrofitProvider;

  private final javax.inject.Provider<PlacesWebService> placesWebServiceProvider;

  public PlacesRepositoryFactory(PlacesNetworkModule networkModule,
      javax.inject.Provider<Retrofit> retrofitProvider,
      javax.inject.Provider<PlacesWebService> placesWebServiceProvider) {
    this.networkModule = networkModule;
    this.retrofitProvider = retrofitProvider;
    this.placesWebServiceProvider = placesWebServiceProvider;
  }

  public static PlacesRepositoryFactory create(PlacesNetworkModule networkModule,
      javax.inject.Provider<Retrofit> retrofitProvider,
      javax.inject.Provider<PlacesWebService> placesWebServiceProvider) {
    return new PlacesRepositoryFactory(networkModule, retrofitProvider, placesWebServiceProvider);
  }

  public static PlaceService providePlacesRepository(PlacesNetworkModule networkModule,
      Retrofit retrofit, PlacesWebService placesWebService) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(networkModule.createPlacesDataSource(retrofit, placesWebService));
  }

  @Override public PlaceService get() {
    // Retrofit is requested before the web service. In the component the web service provider asks
    // for its own Retrofit, so without caching one get builds two.
    return providePlacesRepository(networkModule, retrofitProvider.get(), placesWebServiceProvider.get());
  }
}
