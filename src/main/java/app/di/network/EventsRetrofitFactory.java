/*
 * Supplies the events Retrofit. get pulls an OkHttpClient and a Moshi from their providers and
 * passes them, with the module, to provideEventsRetrofit, which calls createEventsRetrofit and
 * throws NullPointerException if the result is null.
 */
package app.di.network;

import retrofit2.Retrofit;

/**
 * Builds the events Retrofit from two sources: the OkHttpClient client and the Moshi dependency.
 */
public final class EventsRetrofitFactory implements javax.inject.Provider {
  private final NetworkModule module;

  /**
   * Asked for a client on every get, so whether Retrofit instances share one client depends on
   * this provider.
   */
  private final javax.inject.Provider<okhttp3.OkHttpClient> clientProvider;

  private final javax.inject.Provider<com.squareup.moshi.Moshi> dependencyProvider;

  public EventsRetrofitFactory(NetworkModule module, javax.inject.Provider<okhttp3.OkHttpClient> clientProvider,
      javax.inject.Provider<com.squareup.moshi.Moshi> dependencyProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.dependencyProvider = dependencyProvider;
  }

  public static EventsRetrofitFactory create(NetworkModule module, javax.inject.Provider<okhttp3.OkHttpClient> clientProvider,
      javax.inject.Provider<com.squareup.moshi.Moshi> dependencyProvider) {
    return new EventsRetrofitFactory(module, clientProvider, dependencyProvider);
  }

  public static Retrofit provideEventsRetrofit(NetworkModule instance, okhttp3.OkHttpClient client,
      com.squareup.moshi.Moshi dependency) {
    // The client comes first and Moshi second, matching createEventsRetrofit's parameters.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.createEventsRetrofit(client, dependency));
  }

  @Override
  public Retrofit get() {
    return provideEventsRetrofit(module, clientProvider.get(), dependencyProvider.get());
  }
}
