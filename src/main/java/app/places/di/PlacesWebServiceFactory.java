/*
 * Supplies PlacesWebService by handing a Retrofit to PlacesNetworkModule.createPlacesWebService.
 * Each get asks retrofitProvider for a Retrofit and calls the module again, with no caching, so
 * the module is reached on every call.
 */
package app.places.di;

import com.obrevik.places.network.PlacesWebService;
import retrofit2.Retrofit;

/**
 * Factory class that generates PlacesWebService instances.
 */
public final class PlacesWebServiceFactory implements javax.inject.Provider {
  private final PlacesNetworkModule networkModule;

  private final javax.inject.Provider<Retrofit> retrofitProvider;

  public PlacesWebServiceFactory(PlacesNetworkModule networkModule,
      javax.inject.Provider<Retrofit> retrofitProvider) {
    this.networkModule = networkModule;
    this.retrofitProvider = retrofitProvider;
  }

  public static PlacesWebServiceFactory create(PlacesNetworkModule networkModule,
      javax.inject.Provider<Retrofit> retrofitProvider) {
    return new PlacesWebServiceFactory(networkModule, retrofitProvider);
  }

  public static PlacesWebService providePlacesWebService(PlacesNetworkModule networkModule,
      Retrofit retrofit) {
    // A null from createPlacesWebService raises NullPointerException here, before
    // PlacesRepositoryFactory can receive it.
    return dagger.internal.Preconditions.checkNotNullFromProvides(networkModule.createPlacesWebService(retrofit));
  }

  @Override public PlacesWebService get() {
    return providePlacesWebService(networkModule, retrofitProvider.get());
  }
}
