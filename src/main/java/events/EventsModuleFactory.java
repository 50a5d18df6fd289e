/*
 * Supplies the EventsModule.Configuration from EventsModuleConfig.getConfiguration and throws
 * NullPointerException on null. get forwards to the static provideEventsModule. The component
 * caches create's result, so every screen gets the same configuration.
 */
package events;

import com.obrevik.events.EventsModule;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class EventsModuleFactory implements Provider<EventsModule.Configuration> {
  private final EventsModuleConfig module;

  public EventsModuleFactory(EventsModuleConfig module) {
    this.module = module;
  }

  @Override
  public EventsModule.Configuration get() {
    return provideEventsModule(module);
  }

  public static EventsModuleFactory create(EventsModuleConfig module) {
    return new EventsModuleFactory(module);
  }

  public static EventsModule.Configuration provideEventsModule(EventsModuleConfig instance) {
    return Preconditions.checkNotNullFromProvides(instance.getConfiguration());
  }
}
