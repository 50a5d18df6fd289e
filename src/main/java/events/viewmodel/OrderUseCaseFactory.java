package events.viewmodel;

import eventsource.EventListSource;
import app.navigation3.EventPurchaseNavigator;

/**
 * Creates {@link EventListViewModel} instances.
 */
public final class OrderUseCaseFactory implements b60.a_2<EventListViewModel> {
  private final b60.a_2<EventListSource> useCaseProvider;
  private final b60.a_2<EventPurchaseNavigator> gatewayProvider;

  public OrderUseCaseFactory(b60.a_2<EventListSource> useCaseProvider,
      b60.a_2<EventPurchaseNavigator> gatewayProvider) {
    this.useCaseProvider = useCaseProvider;
    this.gatewayProvider = gatewayProvider;
  }

  @Override
  public EventListViewModel get() {
    // Each call resolves both suppliers and builds a new view model, so separate gets never share
    // an instance.
    return newInstance(useCaseProvider.get(), gatewayProvider.get());
  }

  public static OrderUseCaseFactory create(
      b60.a_2<EventListSource> useCaseProvider,
      b60.a_2<EventPurchaseNavigator> gatewayProvider) {
    return new OrderUseCaseFactory(useCaseProvider, gatewayProvider);
  }

  /**
   * The list source comes first and the purchase navigator second, matching the constructor.
   */
  public static EventListViewModel newInstance(EventListSource useCase,
      EventPurchaseNavigator gateway) {
    return new EventListViewModel(useCase, gateway);
  }
}
