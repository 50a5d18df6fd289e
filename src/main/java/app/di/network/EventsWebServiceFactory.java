/*
 * Builds the EventsWebService from a Retrofit. get fetches one from retrofitProvider, and
 * provideEventsWebService hands it to the module's createEventsWebService, failing with
 * NullPointerException if that returns null.
 */
package app.di.network;

import com.obrevik.brineren.network.EventsWebService;

import retrofit2.Retrofit;

public final class EventsWebServiceFactory implements javax.inject.Provider {
  private final NetworkModule module;

  private final javax.inject.Provider<Retrofit> retrofitProvider;

  public EventsWebServiceFactory(NetworkModule module, javax.inject.Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static EventsWebServiceFactory create(NetworkModule module,
      javax.inject.Provider<Retrofit> retrofitProvider) {
    return new EventsWebServiceFactory(module, retrofitProvider);
  }

  public static EventsWebService provideEventsWebService(NetworkModule instance, Retrofit retrofit) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.createEventsWebService(retrofit));
  }

  @Override
  public EventsWebService get() {
    // A Retrofit is requested on every call, so each get can yield a separate web service unless
    // the provider caches.
    return provideEventsWebService(module, retrofitProvider.get());
  }
}
