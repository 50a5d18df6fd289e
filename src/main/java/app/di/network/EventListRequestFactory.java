package app.di.network;

import com.obrevik.brineren.network.dtos.GetEventListRequest;

/**
 * Builds the adapter for GetEventListRequest from the NetworkModule and the o40.t_2 value that
 * dependencyProvider returns.
 */
public final class EventListRequestFactory implements b60.a_2 {
  private final NetworkModule module;

  private final b60.a_2<o40.t_2> dependencyProvider;

  public EventListRequestFactory(NetworkModule module, b60.a_2<o40.t_2> dependencyProvider) {
    this.module = module;
    this.dependencyProvider = dependencyProvider;
  }

  public static EventListRequestFactory create(NetworkModule module, b60.a_2<o40.t_2> dependencyProvider) {
    return new EventListRequestFactory(module, dependencyProvider);
  }

  public static o40.h_2<GetEventListRequest> provideEventListRequest(NetworkModule instance,
      o40.t_2 dependency) {
    // The adapter comes from the module's provideEventListRequestAdapter, and its result is passed
    // through y40.b_2.c before it is returned.
    return y40.b_2.c(instance.provideEventListRequestAdapter(dependency));
  }

  @Override
  public o40.h_2<GetEventListRequest> get() {
    // Each call asks dependencyProvider again, so this never keeps its own copy of the dependency.
    return provideEventListRequest(module, dependencyProvider.get());
  }
}
