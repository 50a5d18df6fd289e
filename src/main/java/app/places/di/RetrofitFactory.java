/*
 * Builds Retrofit by passing an OkHttpClient, a Moshi instance and the places config to
 * PlacesNetworkModule.provideRetrofit. On every get the three inputs are fetched from stored
 * providers in the order client, Moshi, config. The result is not cached, so each get calls the
 * module again and may yield a distinct Retrofit. A null result fails with NullPointerException.
 */
package app.places.di;

import com.obrevik.common.places.PlacesModule;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * Factory class that generates Retrofit instances.
 */
public final class RetrofitFactory implements javax.inject.Provider {
  private final PlacesNetworkModule networkModule;

  private final javax.inject.Provider<OkHttpClient> okHttpClientProvider;

  private final javax.inject.Provider<com.squareup.moshi.Moshi> converterFactoryProvider;

  private final javax.inject.Provider<PlacesModule.PlacesConfig> placesModuleProvider;

  public RetrofitFactory(PlacesNetworkModule networkModule,
      javax.inject.Provider<OkHttpClient> okHttpClientProvider,
      javax.inject.Provider<com.squareup.moshi.Moshi> converterFactoryProvider,
      javax.inject.Provider<PlacesModule.PlacesConfig> placesModuleProvider) {
    this.networkModule = networkModule;
    this.okHttpClientProvider = okHttpClientProvider;
    this.converterFactoryProvider = converterFactoryProvider;
    this.placesModuleProvider = placesModuleProvider;
  }

  public static RetrofitFactory create(PlacesNetworkModule networkModule,
      javax.inject.Provider<OkHttpClient> okHttpClientProvider,
      javax.inject.Provider<com.squareup.moshi.Moshi> converterFactoryProvider,
      javax.inject.Provider<PlacesModule.PlacesConfig> placesModuleProvider) {
    return new RetrofitFactory(networkModule, okHttpClientProvider, converterFactoryProvider, placesModuleProvider);
  }

  /**
   * The component's getRetrofit calls this static form directly, passing values instead of
   * providers. Parameter order must match the module method: client, converter, config.
   */
  public static Retrofit provideRetrofit(PlacesNetworkModule networkModule,
      OkHttpClient okHttpClient, com.squareup.moshi.Moshi converterFactory, PlacesModule.PlacesConfig placesModule) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(networkModule.provideRetrofit(okHttpClient, converterFactory, placesModule));
  }

  @Override public Retrofit get() {
    return provideRetrofit(networkModule, okHttpClientProvider.get(), converterFactoryProvider.get(), placesModuleProvider.get());
  }
}
