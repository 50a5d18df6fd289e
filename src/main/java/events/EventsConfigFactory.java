/*
 * Supplies the EventPurchaseNavigator from EventsDependencies.getEventModuleNavigator and throws
 * NullPointerException on null. get forwards to the static provideEventsConfig. The events
 * component caches create's result, so one navigator is shared.
 */
package events;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.navigation3.EventPurchaseNavigator;

public final class EventsConfigFactory implements Provider<EventPurchaseNavigator> {
  private final EventsDependencies module;

  public EventsConfigFactory(EventsDependencies module) {
    this.module = module;
  }

  @Override
  public EventPurchaseNavigator get() {
    return provideEventsConfig(module);
  }

  public static EventsConfigFactory create(EventsDependencies module) {
    return new EventsConfigFactory(module);
  }

  public static EventPurchaseNavigator provideEventsConfig(EventsDependencies instance) {
    return Preconditions.checkNotNullFromProvides(instance.getEventModuleNavigator());
  }
}
