package app.di.network;

import com.obrevik.brineren.network.dtos.GetTopListRequest;

/**
 * Builds the adapter for GetTopListRequest in the same way as the event list factory, from the
 * module and one Moshi dependency.
 */
public final class TopListRequestFactory implements javax.inject.Provider {
  private final NetworkModule module;

  private final javax.inject.Provider<com.squareup.moshi.Moshi> dependencyProvider;

  public TopListRequestFactory(NetworkModule module, javax.inject.Provider<com.squareup.moshi.Moshi> dependencyProvider) {
    this.module = module;
    this.dependencyProvider = dependencyProvider;
  }

  public static TopListRequestFactory create(NetworkModule module, javax.inject.Provider<com.squareup.moshi.Moshi> dependencyProvider) {
    return new TopListRequestFactory(module, dependencyProvider);
  }

  public static com.squareup.moshi.JsonAdapter<GetTopListRequest> provideTopListRequest(NetworkModule instance,
      com.squareup.moshi.Moshi dependency) {
    // The module's provideTopListRequestAdapter result is passed through
    // Preconditions.checkNotNullFromProvides before it is returned.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideTopListRequestAdapter(dependency));
  }

  @Override
  public com.squareup.moshi.JsonAdapter<GetTopListRequest> get() {
    // The dependency is fetched again on every call, never cached here.
    return provideTopListRequest(module, dependencyProvider.get());
  }
}
