package app.events2;

import b60.Provider;
import com.obrevik.events.EventsModule;
import com.obrevik.events.network.EventsService;
import o40.t_2;

/**
 * Creates a new EventListRepository on every get(), resolving all three providers each time.
 */
public final class EventsPresenterFactory implements Provider<EventListRepository> {
  private final Provider<EventsService> serviceProvider;

  private final Provider<EventsModule.Configuration2> moduleProvider;

  private final Provider<t_2> baseUrlProvider;

  public EventsPresenterFactory(Provider<EventsService> serviceProvider,
      Provider<EventsModule.Configuration2> moduleProvider, Provider<t_2> baseUrlProvider) {
    this.serviceProvider = serviceProvider;
    this.moduleProvider = moduleProvider;
    this.baseUrlProvider = baseUrlProvider;
  }

  public static EventsPresenterFactory create(Provider<EventsService> serviceProvider,
      Provider<EventsModule.Configuration2> moduleProvider, Provider<t_2> baseUrlProvider) {
    return new EventsPresenterFactory(serviceProvider, moduleProvider, baseUrlProvider);
  }

  public static EventListRepository provideEventsPresenter(EventsService service,
      EventsModule.Configuration2 module, t_2 baseUrl) {
    // Constructed directly, without a null check on the result or arguments.
    return new EventListRepository(service, module, baseUrl);
  }

  @Override
  public EventListRepository get() {
    return provideEventsPresenter(serviceProvider.get(), moduleProvider.get(), baseUrlProvider.get());
  }
}
