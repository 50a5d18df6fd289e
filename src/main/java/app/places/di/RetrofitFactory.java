package app.places.di;

import com.obrevik.common.places.PlacesModule;
import o90.a0_2;
import retrofit2.Retrofit;

/**
 * Factory class that generates Retrofit instances.
 */
public final class RetrofitFactory implements b60.a_2 {
  private final PlacesNetworkModule networkModule;

  private final b60.a_2<a0_2> okHttpClientProvider;

  private final b60.a_2<o40.t_2> converterFactoryProvider;

  private final b60.a_2<PlacesModule.PlacesConfig> placesModuleProvider;

  public RetrofitFactory(PlacesNetworkModule networkModule,
      b60.a_2<a0_2> okHttpClientProvider,
      b60.a_2<o40.t_2> converterFactoryProvider,
      b60.a_2<PlacesModule.PlacesConfig> placesModuleProvider) {
    this.networkModule = networkModule;
    this.okHttpClientProvider = okHttpClientProvider;
    this.converterFactoryProvider = converterFactoryProvider;
    this.placesModuleProvider = placesModuleProvider;
  }

  public static RetrofitFactory create(PlacesNetworkModule networkModule,
      b60.a_2<a0_2> okHttpClientProvider,
      b60.a_2<o40.t_2> converterFactoryProvider,
      b60.a_2<PlacesModule.PlacesConfig> placesModuleProvider) {
    return new RetrofitFactory(networkModule, okHttpClientProvider, converterFactoryProvider, placesModuleProvider);
  }

  public static Retrofit provideRetrofit(PlacesNetworkModule networkModule,
      a0_2 okHttpClient, o40.t_2 converterFactory, PlacesModule.PlacesConfig placesModule) {
    // All three inputs must already be resolved; the module builds the instance and the
    // precondition wrapper checks the result.
    return y40.Preconditions.c(networkModule.provideRetrofit(okHttpClient, converterFactory, placesModule));
  }

  @Override public Retrofit get() {
    // Resolves the client, converter and config in that order on every call; only the config
    // provider is cached by the component, so the client and converter are rebuilt per Retrofit.
    return provideRetrofit(networkModule, okHttpClientProvider.get(), converterFactoryProvider.get(), placesModuleProvider.get());
  }
}
