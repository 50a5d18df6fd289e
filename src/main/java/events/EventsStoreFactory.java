/*
 * Supplies the AccountNavigator from EventsDependencies.getUserModuleNavigator through the static
 * provideEventsStore. Unlike the sibling factories, it returns the value as is, with no not-null
 * check.
 */
package events;

import javax.inject.Provider;
import app.navigation3.AccountNavigator;

public final class EventsStoreFactory implements Provider<AccountNavigator> {
  private final EventsDependencies module;

  public EventsStoreFactory(EventsDependencies module) {
    this.module = module;
  }

  @Override
  public AccountNavigator get() {
    return provideEventsStore(module);
  }

  public static EventsStoreFactory create(EventsDependencies module) {
    return new EventsStoreFactory(module);
  }

  public static AccountNavigator provideEventsStore(EventsDependencies instance) {
    return instance.getUserModuleNavigator();
  }
}
