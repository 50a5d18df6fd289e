/*
 * Supplies the Moshi JSON adapter for GetCategoriesRequest: each get takes a Moshi from
 * clientProvider and passes it, with the stored NetworkModule, to the static
 * provideCategoriesRequest. Nothing is cached here, so each get runs the module method again
 * unless the caller wraps this provider.
 */
package app.di.network;

import com.obrevik.brineren.network.dtos.GetCategoriesRequest;

/**
 * Creates adapters for {@link GetCategoriesRequest}.
 */
public final class CategoriesRequestProvider implements javax.inject.Provider<com.squareup.moshi.JsonAdapter<GetCategoriesRequest>> {
  private final NetworkModule apiModule;

  private final javax.inject.Provider<com.squareup.moshi.Moshi> clientProvider;

  public CategoriesRequestProvider(NetworkModule apiModule,
      javax.inject.Provider<com.squareup.moshi.Moshi> clientProvider) {
    this.apiModule = apiModule;
    this.clientProvider = clientProvider;
  }

  @Override
  public com.squareup.moshi.JsonAdapter<GetCategoriesRequest> get() {
    // clientProvider.get runs only here, at request time, so constructing this provider does not
    // create a Moshi.
    return provideCategoriesRequest(apiModule, clientProvider.get());
  }

  public static CategoriesRequestProvider create(
      NetworkModule apiModule, javax.inject.Provider<com.squareup.moshi.Moshi> clientProvider) {
    return new CategoriesRequestProvider(apiModule, clientProvider);
  }

  public static com.squareup.moshi.JsonAdapter<GetCategoriesRequest> provideCategoriesRequest(NetworkModule instance,
      com.squareup.moshi.Moshi client) {
    // The module creates the categories adapter from the shared client configuration, and the
    // result goes through Preconditions.checkNotNullFromProvides.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideCategoriesRequestAdapter(client));
  }
}
