/*
 * Supplies the EventsService that EventsNetworkModule.provideEventsService creates from a
 * Retrofit, and throws NullPointerException on null.
 */
package events;

import com.obrevik.events.network.EventsService;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class EventsServiceFactory implements Provider<EventsService> {
  private final EventsNetworkModule dataModule;

  private final Provider<Retrofit> retrofitProvider;

  public EventsServiceFactory(EventsNetworkModule dataModule, Provider<Retrofit> retrofitProvider) {
    this.dataModule = dataModule;
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * Pulls a Retrofit on every call. In the events component it is fed by the uncached
   * EventsRetrofitFactory, so one get triggers one provideRetrofit and one provideEventsService
   * call.
   */
  @Override
  public EventsService get() {
    return provideEventsService(dataModule, retrofitProvider.get());
  }

  public static EventsServiceFactory create(EventsNetworkModule dataModule,
      Provider<Retrofit> retrofitProvider) {
    return new EventsServiceFactory(dataModule, retrofitProvider);
  }

  public static EventsService provideEventsService(EventsNetworkModule instance,
      Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideEventsService(retrofit));
  }
}
