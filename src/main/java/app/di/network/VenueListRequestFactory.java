package app.di.network;

import com.obrevik.brineren.network.dtos.GetVenueListRequest;

/**
 * Builds the adapter for GetVenueListRequest from the NetworkModule and the Moshi value that
 * dependencyProvider returns.
 */
public final class VenueListRequestFactory implements javax.inject.Provider {
  private final NetworkModule module;

  private final javax.inject.Provider<com.squareup.moshi.Moshi> dependencyProvider;

  public VenueListRequestFactory(NetworkModule module, javax.inject.Provider<com.squareup.moshi.Moshi> dependencyProvider) {
    this.module = module;
    this.dependencyProvider = dependencyProvider;
  }

  public static VenueListRequestFactory create(NetworkModule module, javax.inject.Provider<com.squareup.moshi.Moshi> dependencyProvider) {
    return new VenueListRequestFactory(module, dependencyProvider);
  }

  public static com.squareup.moshi.JsonAdapter<GetVenueListRequest> provideVenueListRequest(
      NetworkModule instance, com.squareup.moshi.Moshi dependency) {
    // The module's provideVenueListRequestAdapter result goes through
    // Preconditions.checkNotNullFromProvides before it is returned.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideVenueListRequestAdapter(dependency));
  }

  @Override
  public com.squareup.moshi.JsonAdapter<GetVenueListRequest> get() {
    // Each call fetches the dependency again, so nothing is cached between calls.
    return provideVenueListRequest(module, dependencyProvider.get());
  }
}
