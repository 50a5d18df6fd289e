package app.places.di;

import o90.a0_2;

/**
 * Factory class that provides the HTTP client used to build Retrofit.
 */
public final class OkHttpClientFactory implements b60.a_2 {
  private final PlacesNetworkModule networkModule;

  public OkHttpClientFactory(PlacesNetworkModule networkModule) {
    this.networkModule = networkModule;
  }

  public static OkHttpClientFactory create(PlacesNetworkModule networkModule) {
    return new OkHttpClientFactory(networkModule);
  }

  public static a0_2 provideOkHttpClient(PlacesNetworkModule networkModule) {
    return y40.Preconditions.c(networkModule.getOkHttpClient());
  }

  @Override public a0_2 get() {
    // Each call asks the module for a client; whether it is shared depends on the module, as
    // nothing here caches it.
    return provideOkHttpClient(networkModule);
  }
}
