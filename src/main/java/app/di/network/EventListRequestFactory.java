package app.di.network;

import com.obrevik.brineren.network.dtos.GetEventListRequest;

/**
 * Builds the adapter for GetEventListRequest from the NetworkModule and the Moshi value that
 * dependencyProvider returns.
 */
public final class EventListRequestFactory implements javax.inject.Provider {
  private final NetworkModule module;

  private final javax.inject.Provider<com.squareup.moshi.Moshi> dependencyProvider;

  public EventListRequestFactory(NetworkModule module, javax.inject.Provider<com.squareup.moshi.Moshi> dependencyProvider) {
    this.module = module;
    this.dependencyProvider = dependencyProvider;
  }

  public static EventListRequestFactory create(NetworkModule module, javax.inject.Provider<com.squareup.moshi.Moshi> dependencyProvider) {
    return new EventListRequestFactory(module, dependencyProvider);
  }

  public static com.squareup.moshi.JsonAdapter<GetEventListRequest> provideEventListRequest(NetworkModule instance,
      com.squareup.moshi.Moshi dependency) {
    // The adapter comes from the module's provideEventListRequestAdapter, and its result is passed
    // through Preconditions.checkNotNullFromProvides before it is returned.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideEventListRequestAdapter(dependency));
  }

  @Override
  public com.squareup.moshi.JsonAdapter<GetEventListRequest> get() {
    // Each call asks dependencyProvider again, so this never keeps its own copy of the dependency.
    return provideEventListRequest(module, dependencyProvider.get());
  }
}
