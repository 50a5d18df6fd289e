/*
 * Constructs a MessageDetailsViewModel from a message repository and an account navigator. get()
 * asks both wrapped providers on each call and passes the results to newRequest, so each call
 * yields a new view model; whether the inputs are shared depends on how the providers given to
 * create cache them.
 */
package order.provider;

import app.navigation3.AccountNavigator;

import javax.inject.Provider;

import messaging.MessageRepository;

@SuppressWarnings("rawtypes")
public final class OrderRequestProvider implements Provider {
  private final Provider<MessageRepository> messageRepositoryProvider;

  private final Provider<AccountNavigator> accountNavigatorProvider;

  public OrderRequestProvider(
      Provider<MessageRepository> messageRepositoryProvider,
      Provider<AccountNavigator> accountNavigatorProvider) {
    this.messageRepositoryProvider = messageRepositoryProvider;
    this.accountNavigatorProvider = accountNavigatorProvider;
  }

  public static OrderRequestProvider create(
      Provider<MessageRepository> messageRepositoryProvider,
      Provider<AccountNavigator> accountNavigatorProvider) {
    return new OrderRequestProvider(messageRepositoryProvider, accountNavigatorProvider);
  }

  /**
   * Parameters go straight to the constructor in the same order; there is no null check, since new
   * never yields null.
   */
  public static MessageDetailsViewModel newRequest(MessageRepository messageRepository, AccountNavigator accountNavigator) {
    MessageDetailsViewModel result = new MessageDetailsViewModel(messageRepository, accountNavigator);
    return result;
  }

  @Override public MessageDetailsViewModel get() {
    MessageDetailsViewModel result = newRequest(messageRepositoryProvider.get(), accountNavigatorProvider.get());
    return result;
  }
}
