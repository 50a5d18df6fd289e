/*
 * Builds an EventListViewModel on each get, reading an EventListSource from useCaseProvider and an
 * EventPurchaseNavigator from gatewayProvider at that moment rather than at construction. The
 * static newInstance passes the two values to the constructor in that order, and create only
 * stores the providers, so nothing is built until get runs.
 */
package events.viewmodel;

import app.events2.EventListSource;
import app.navigation3.EventPurchaseNavigator;

/**
 * Creates {@link EventListViewModel} instances.
 */
public final class OrderUseCaseFactory implements javax.inject.Provider<EventListViewModel> {
  private final javax.inject.Provider<EventListSource> useCaseProvider;
  private final javax.inject.Provider<EventPurchaseNavigator> gatewayProvider;

  public OrderUseCaseFactory(javax.inject.Provider<EventListSource> useCaseProvider,
      javax.inject.Provider<EventPurchaseNavigator> gatewayProvider) {
    this.useCaseProvider = useCaseProvider;
    this.gatewayProvider = gatewayProvider;
  }

  @Override
  public EventListViewModel get() {
    return newInstance(useCaseProvider.get(), gatewayProvider.get());
  }

  public static OrderUseCaseFactory create(
      javax.inject.Provider<EventListSource> useCaseProvider,
      javax.inject.Provider<EventPurchaseNavigator> gatewayProvider) {
    return new OrderUseCaseFactory(useCaseProvider, gatewayProvider);
  }

  public static EventListViewModel newInstance(EventListSource useCase,
      EventPurchaseNavigator gateway) {
    return new EventListViewModel(useCase, gateway);
  }
}
