/*
 * Rejects a null client with NullPointerException and calls the module afresh on each get or
 * static call. The events component uses it both as an uncached Provider for Retrofit and directly
 * in getRetrofit.
 */
package events;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

/**
 * Provides the value of getOkHttpClient, typed as OkHttpClient.
 */
public final class EventsJsonFactory implements Provider<OkHttpClient> {
  private final EventsNetworkModule dataModule;

  public EventsJsonFactory(EventsNetworkModule dataModule) {
    this.dataModule = dataModule;
  }

  @Override
  public OkHttpClient get() {
    return provideEventsJson(dataModule);
  }

  public static EventsJsonFactory create(EventsNetworkModule dataModule) {
    return new EventsJsonFactory(dataModule);
  }

  public static OkHttpClient provideEventsJson(EventsNetworkModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.getOkHttpClient());
  }
}
