package app.di.network;

import com.obrevik.brineren.network.dtos.SearchRequest;

/**
 * Builds the adapter for SearchRequest from the NetworkModule and one o40.t_2 dependency.
 */
public final class SearchRequestFactory implements b60.a_2 {
  private final NetworkModule module;

  private final b60.a_2<o40.t_2> dependencyProvider;

  public SearchRequestFactory(NetworkModule module, b60.a_2<o40.t_2> dependencyProvider) {
    this.module = module;
    this.dependencyProvider = dependencyProvider;
  }

  public static SearchRequestFactory create(NetworkModule module, b60.a_2<o40.t_2> dependencyProvider) {
    return new SearchRequestFactory(module, dependencyProvider);
  }

  public static o40.h_2<SearchRequest> provideSearchRequest(NetworkModule instance,
      o40.t_2 dependency) {
    // The module's provideSearchRequestAdapter result goes through y40.b_2.c before it is
    // returned.
    return y40.b_2.c(instance.provideSearchRequestAdapter(dependency));
  }

  @Override
  public o40.h_2<SearchRequest> get() {
    // The dependency is fetched again on every call.
    return provideSearchRequest(module, dependencyProvider.get());
  }
}
