/*
 * Creates an EventsViewModel from an event list source and an events navigator. Callers can build
 * one directly through newInstance, or through get, which takes one value from each stored
 * provider. create is a static shorthand for the constructor.
 */
package app.search.di;

import app.events.EventListSource;

import app.navigation3.EventsNavigator;

import javax.inject.Provider;

public final class SearchProviderFactory implements Provider {
  private final Provider<EventListSource> eventListSourceProvider;

  private final Provider<EventsNavigator> eventsNavigatorProvider;

  public SearchProviderFactory(Provider<EventListSource> eventListSourceProvider,
      Provider<EventsNavigator> eventsNavigatorProvider) {
    this.eventListSourceProvider = eventListSourceProvider;
    this.eventsNavigatorProvider = eventsNavigatorProvider;
  }

  public static SearchProviderFactory create(Provider<EventListSource> eventListSourceProvider,
      Provider<EventsNavigator> eventsNavigatorProvider) {
    return new SearchProviderFactory(eventListSourceProvider, eventsNavigatorProvider);
  }

  public static EventsViewModel newInstance(EventListSource eventListSource,
      EventsNavigator eventsNavigator) {
    return new EventsViewModel(eventListSource, eventsNavigator);
  }

  @Override
  public EventsViewModel get() {
    // Queries both providers on each call, list source first, and returns a new view model every
    // time; nothing is cached here.
    return newInstance(eventListSourceProvider.get(), eventsNavigatorProvider.get());
  }
}
