/*
 * Supplies the Retrofit that EventsNetworkModule.provideRetrofit builds from an OkHttpClient and a
 * Moshi, and throws NullPointerException on null. jsonProvider yields the OkHttpClient and
 * clientProvider yields the Moshi.
 */
package events;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

public final class EventsRetrofitFactory implements Provider<Retrofit> {
  private final EventsNetworkModule dataModule;

  private final Provider<OkHttpClient> jsonProvider;

  private final Provider<com.squareup.moshi.Moshi> clientProvider;

  public EventsRetrofitFactory(EventsNetworkModule dataModule, Provider<OkHttpClient> jsonProvider,
      Provider<com.squareup.moshi.Moshi> clientProvider) {
    this.dataModule = dataModule;
    this.jsonProvider = jsonProvider;
    this.clientProvider = clientProvider;
  }

  /**
   * Nothing is stored, so every get pulls both inputs again and asks provideRetrofit for another
   * Retrofit. The events component leaves this factory uncached.
   */
  @Override
  public Retrofit get() {
    return provideEventsRetrofit(dataModule, jsonProvider.get(), clientProvider.get());
  }

  public static EventsRetrofitFactory create(EventsNetworkModule dataModule,
      Provider<OkHttpClient> jsonProvider, Provider<com.squareup.moshi.Moshi> clientProvider) {
    return new EventsRetrofitFactory(dataModule, jsonProvider, clientProvider);
  }

  public static Retrofit provideEventsRetrofit(EventsNetworkModule instance, OkHttpClient okhttp,
      com.squareup.moshi.Moshi moshi) {
    return Preconditions.checkNotNullFromProvides(instance.provideRetrofit(okhttp, moshi));
  }
}
