package app.di.network;

import com.obrevik.brineren.network.dtos.GetVenueListRequest;

/**
 * Builds the adapter for GetVenueListRequest from the NetworkModule and the o40.t_2 value that
 * dependencyProvider returns.
 */
public final class VenueListRequestFactory implements b60.a_2 {
  private final NetworkModule module;

  private final b60.a_2<o40.t_2> dependencyProvider;

  public VenueListRequestFactory(NetworkModule module, b60.a_2<o40.t_2> dependencyProvider) {
    this.module = module;
    this.dependencyProvider = dependencyProvider;
  }

  public static VenueListRequestFactory create(NetworkModule module, b60.a_2<o40.t_2> dependencyProvider) {
    return new VenueListRequestFactory(module, dependencyProvider);
  }

  public static o40.h_2<GetVenueListRequest> provideVenueListRequest(
      NetworkModule instance, o40.t_2 dependency) {
    // The module's provideVenueListRequestAdapter result goes through y40.b_2.c before it is
    // returned.
    return y40.b_2.c(instance.provideVenueListRequestAdapter(dependency));
  }

  @Override
  public o40.h_2<GetVenueListRequest> get() {
    // Each call fetches the dependency again, so nothing is cached between calls.
    return provideVenueListRequest(module, dependencyProvider.get());
  }
}
