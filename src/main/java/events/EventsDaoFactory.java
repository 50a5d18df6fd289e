/*
 * Supplies the TicketRepository that EventsDependencies.provideWalletFlow returns for a given
 * TicketRepositoryImpl, and throws NullPointerException on null.
 */
package events;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.events.factory.TicketRepository;
import app.events.factory.TicketRepositoryImpl;

public final class EventsDaoFactory implements Provider<TicketRepository> {
  private final EventsDependencies module;

  private final Provider<TicketRepositoryImpl> daoProvider;

  public EventsDaoFactory(EventsDependencies module, Provider<TicketRepositoryImpl> daoProvider) {
    this.module = module;
    this.daoProvider = daoProvider;
  }

  /**
   * Asks daoProvider for an implementation on every call and keeps nothing. The events component
   * wraps this factory in DoubleCheck, so provideWalletFlow runs only once.
   */
  @Override
  public TicketRepository get() {
    return provideEventsDao(module, daoProvider.get());
  }

  public static EventsDaoFactory create(EventsDependencies module,
      Provider<TicketRepositoryImpl> daoProvider) {
    return new EventsDaoFactory(module, daoProvider);
  }

  public static TicketRepository provideEventsDao(EventsDependencies instance,
      TicketRepositoryImpl dao) {
    return Preconditions.checkNotNullFromProvides(instance.provideWalletFlow(dao));
  }
}
