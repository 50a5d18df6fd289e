/*
 * Supplies the Moshi JSON adapter for GetCityListRequest by asking clientProvider for a Moshi on
 * every get and handing it, with the stored NetworkModule, to provideCityListRequest. No instance
 * is kept, so any sharing depends on the code that holds this provider; the events component
 * stores it unwrapped as cityAdapterProvider.
 */
package app.di.network;

import com.obrevik.brineren.network.dtos.GetCityListRequest;

/**
 * Creates adapters for {@link GetCityListRequest}.
 */
public final class CityListRequestProvider implements javax.inject.Provider<com.squareup.moshi.JsonAdapter<GetCityListRequest>> {
  private final NetworkModule apiModule;

  private final javax.inject.Provider<com.squareup.moshi.Moshi> clientProvider;

  public CityListRequestProvider(NetworkModule apiModule,
      javax.inject.Provider<com.squareup.moshi.Moshi> clientProvider) {
    this.apiModule = apiModule;
    this.clientProvider = clientProvider;
  }

  @Override
  public com.squareup.moshi.JsonAdapter<GetCityListRequest> get() {
    return provideCityListRequest(apiModule, clientProvider.get());
  }

  public static CityListRequestProvider create(
      NetworkModule apiModule, javax.inject.Provider<com.squareup.moshi.Moshi> clientProvider) {
    // create does the same as the constructor and only stores its arguments, so it can run before
    // any Moshi exists.
    return new CityListRequestProvider(apiModule, clientProvider);
  }

  public static com.squareup.moshi.JsonAdapter<GetCityListRequest> provideCityListRequest(NetworkModule instance,
      com.squareup.moshi.Moshi client) {
    // The module builds the city list adapter from the client, and the result goes through
    // Preconditions.checkNotNullFromProvides.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideCityListRequestAdapter(client));
  }
}
