package app.di.network;

import com.obrevik.brineren.network.EventsWebService;

import retrofit2.Retrofit;

/**
 * Builds EventsWebService from the Retrofit that retrofitProvider returns.
 */
public final class EventsWebServiceFactory implements b60.a_2 {
  private final NetworkModule module;

  private final b60.a_2<Retrofit> retrofitProvider;

  public EventsWebServiceFactory(NetworkModule module, b60.a_2<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static EventsWebServiceFactory create(NetworkModule module,
      b60.a_2<Retrofit> retrofitProvider) {
    return new EventsWebServiceFactory(module, retrofitProvider);
  }

  public static EventsWebService provideEventsWebService(NetworkModule instance, Retrofit retrofit) {
    // The service is created by the module's createEventsWebService from the given Retrofit.
    return y40.b_2.c(instance.createEventsWebService(retrofit));
  }

  @Override
  public EventsWebService get() {
    // Each call fetches the Retrofit again.
    return provideEventsWebService(module, retrofitProvider.get());
  }
}
