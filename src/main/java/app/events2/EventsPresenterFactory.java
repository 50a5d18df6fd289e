/*
 * Supplies an EventListRepository built directly from an EventsService, an
 * EventsModule.Configuration and a Moshi, each taken from its own provider. No module method or
 * cache is involved: every get() constructs a new repository and fetches all three inputs again.
 */
package app.events2;

import javax.inject.Provider;
import com.obrevik.events.EventsModule;
import com.obrevik.events.network.EventsService;
import com.squareup.moshi.Moshi;

public final class EventsPresenterFactory implements Provider<EventListRepository> {
  private final Provider<EventsService> serviceProvider;

  private final Provider<EventsModule.Configuration> moduleProvider;

  private final Provider<Moshi> baseUrlProvider;

  public EventsPresenterFactory(Provider<EventsService> serviceProvider,
      Provider<EventsModule.Configuration> moduleProvider, Provider<Moshi> baseUrlProvider) {
    this.serviceProvider = serviceProvider;
    this.moduleProvider = moduleProvider;
    this.baseUrlProvider = baseUrlProvider;
  }

  public static EventsPresenterFactory create(Provider<EventsService> serviceProvider,
      Provider<EventsModule.Configuration> moduleProvider, Provider<Moshi> baseUrlProvider) {
    return new EventsPresenterFactory(serviceProvider, moduleProvider, baseUrlProvider);
  }

  public static EventListRepository provideEventsPresenter(EventsService service,
      EventsModule.Configuration module, Moshi baseUrl) {
    // Unlike the coupon factories, no null check wraps this, since a constructor call cannot
    // return null.
    return new EventListRepository(service, module, baseUrl);
  }

  @Override
  public EventListRepository get() {
    // Inputs are fetched in constructor order: service, then configuration, then Moshi.
    return provideEventsPresenter(serviceProvider.get(), moduleProvider.get(), baseUrlProvider.get());
  }
}
