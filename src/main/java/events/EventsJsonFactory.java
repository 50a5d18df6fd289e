package events;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import o90.a0_2;

/**
 * Provides the value of getOkHttpClient, typed as a0_2.
 */
public final class EventsJsonFactory implements Provider<a0_2> {
  private final EventsNetworkModule dataModule;

  public EventsJsonFactory(EventsNetworkModule dataModule) {
    this.dataModule = dataModule;
  }

  @Override
  public a0_2 get() {
    // No caching. The module is asked again on every call.
    return provideEventsJson(dataModule);
  }

  public static EventsJsonFactory create(EventsNetworkModule dataModule) {
    return new EventsJsonFactory(dataModule);
  }

  public static a0_2 provideEventsJson(EventsNetworkModule instance) {
    // Throws if getOkHttpClient returns null.
    return Preconditions.checkNotNullFromProvides(instance.getOkHttpClient());
  }
}
