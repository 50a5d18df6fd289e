/*
 * Reads Moshi from EventsNetworkModule each time get or the static method runs, and throws
 * NullPointerException on null. The events component uses the Provider form to feed Retrofit and
 * the list source, and the static form for direct builds.
 */
package events;

import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides the value of provideMoshi, typed as Moshi.
 */
public final class EventsClientFactory implements Provider<com.squareup.moshi.Moshi> {
  private final EventsNetworkModule dataModule;

  public EventsClientFactory(EventsNetworkModule dataModule) {
    this.dataModule = dataModule;
  }

  @Override
  public com.squareup.moshi.Moshi get() {
    return provideEventsClient(dataModule);
  }

  public static EventsClientFactory create(EventsNetworkModule dataModule) {
    return new EventsClientFactory(dataModule);
  }

  public static com.squareup.moshi.Moshi provideEventsClient(EventsNetworkModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideMoshi());
  }
}
