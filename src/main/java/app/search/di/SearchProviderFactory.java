package app.search.di;

import app.events.EventListSource;

import app.navigation3.EventsNavigator;

import b60.a_2;

/**
 * Produces a new EventsViewModel on every get; the two providers are resolved only at that point.
 */
public final class SearchProviderFactory implements a_2 {
  private final a_2<EventListSource> eventListSourceProvider;

  private final a_2<EventsNavigator> eventsNavigatorProvider;

  public SearchProviderFactory(a_2<EventListSource> eventListSourceProvider,
      a_2<EventsNavigator> eventsNavigatorProvider) {
    this.eventListSourceProvider = eventListSourceProvider;
    this.eventsNavigatorProvider = eventsNavigatorProvider;
  }

  public static SearchProviderFactory create(a_2<EventListSource> eventListSourceProvider,
      a_2<EventsNavigator> eventsNavigatorProvider) {
    return new SearchProviderFactory(eventListSourceProvider, eventsNavigatorProvider);
  }

  /**
   * Static path for callers holding both dependencies; it does no null check of its own.
   */
  public static EventsViewModel newInstance(EventListSource eventListSource,
      EventsNavigator eventsNavigator) {
    return new EventsViewModel(eventListSource, eventsNavigator);
  }

  @Override
  public EventsViewModel get() {
    // Event source is fetched before the navigator on every call.
    return newInstance(eventListSourceProvider.get(), eventsNavigatorProvider.get());
  }
}
