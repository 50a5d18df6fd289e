/*
 * Supplies the Moshi JsonAdapter for SearchRequest. get resolves a Moshi from dependencyProvider
 * and passes it, with the module, to provideSearchRequest, which can also be called directly when
 * a Moshi is at hand.
 */
package app.di.network;

import com.obrevik.brineren.network.dtos.SearchRequest;

/**
 * Builds the adapter for SearchRequest from the NetworkModule and one Moshi dependency.
 */
public final class SearchRequestFactory implements javax.inject.Provider {
  private final NetworkModule module;

  /**
   * Resolved on each get, so a new adapter is requested on every call; whether the Moshi is shared
   * depends on this provider.
   */
  private final javax.inject.Provider<com.squareup.moshi.Moshi> dependencyProvider;

  public SearchRequestFactory(NetworkModule module, javax.inject.Provider<com.squareup.moshi.Moshi> dependencyProvider) {
    this.module = module;
    this.dependencyProvider = dependencyProvider;
  }

  public static SearchRequestFactory create(NetworkModule module, javax.inject.Provider<com.squareup.moshi.Moshi> dependencyProvider) {
    return new SearchRequestFactory(module, dependencyProvider);
  }

  public static com.squareup.moshi.JsonAdapter<SearchRequest> provideSearchRequest(NetworkModule instance,
      com.squareup.moshi.Moshi dependency) {
    // The module's provideSearchRequestAdapter result goes through
    // Preconditions.checkNotNullFromProvides before it is returned.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideSearchRequestAdapter(dependency));
  }

  @Override
  public com.squareup.moshi.JsonAdapter<SearchRequest> get() {
    return provideSearchRequest(module, dependencyProvider.get());
  }
}
