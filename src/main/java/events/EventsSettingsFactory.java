/*
 * get forwards to the static provideEventsSettings. The events component caches create's result,
 * so the same TabNavigator reaches GarreZaViewModel, the widget view model and WalletTabNavigator.
 */
package events;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.navigation3.TabNavigator;

/**
 * Provides the tab navigator from getLanlaToModuleNavigator. Null is rejected.
 */
public final class EventsSettingsFactory implements Provider<TabNavigator> {
  private final EventsDependencies module;

  public EventsSettingsFactory(EventsDependencies module) {
    this.module = module;
  }

  @Override
  public TabNavigator get() {
    return provideEventsSettings(module);
  }

  public static EventsSettingsFactory create(EventsDependencies module) {
    return new EventsSettingsFactory(module);
  }

  public static TabNavigator provideEventsSettings(EventsDependencies instance) {
    // Throws if getLanlaToModuleNavigator returns null.
    return Preconditions.checkNotNullFromProvides(instance.getLanlaToModuleNavigator());
  }
}
