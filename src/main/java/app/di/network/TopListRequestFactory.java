package app.di.network;

import com.obrevik.brineren.network.dtos.GetTopListRequest;

/**
 * Builds the adapter for GetTopListRequest in the same way as the event list factory, from the
 * module and one o40.t_2 dependency.
 */
public final class TopListRequestFactory implements b60.a_2 {
  private final NetworkModule module;

  private final b60.a_2<o40.t_2> dependencyProvider;

  public TopListRequestFactory(NetworkModule module, b60.a_2<o40.t_2> dependencyProvider) {
    this.module = module;
    this.dependencyProvider = dependencyProvider;
  }

  public static TopListRequestFactory create(NetworkModule module, b60.a_2<o40.t_2> dependencyProvider) {
    return new TopListRequestFactory(module, dependencyProvider);
  }

  public static o40.h_2<GetTopListRequest> provideTopListRequest(NetworkModule instance,
      o40.t_2 dependency) {
    // The module's provideTopListRequestAdapter result is passed through y40.b_2.c before it is
    // returned.
    return y40.b_2.c(instance.provideTopListRequestAdapter(dependency));
  }

  @Override
  public o40.h_2<GetTopListRequest> get() {
    // The dependency is fetched again on every call, never cached here.
    return provideTopListRequest(module, dependencyProvider.get());
  }
}
