/*
 * Supplies the OkHttpClient given to RetrofitFactory by calling
 * PlacesNetworkModule.getOkHttpClient on every get, with no caching of its own. A null client
 * fails in provideOkHttpClient with NullPointerException instead of reaching Retrofit.
 */
package app.places.di;

import okhttp3.OkHttpClient;

/**
 * Factory class that provides the HTTP client used to build Retrofit.
 */
public final class OkHttpClientFactory implements javax.inject.Provider {
  private final PlacesNetworkModule networkModule;

  public OkHttpClientFactory(PlacesNetworkModule networkModule) {
    this.networkModule = networkModule;
  }

  public static OkHttpClientFactory create(PlacesNetworkModule networkModule) {
    return new OkHttpClientFactory(networkModule);
  }

  public static OkHttpClient provideOkHttpClient(PlacesNetworkModule networkModule) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(networkModule.getOkHttpClient());
  }

  @Override public OkHttpClient get() {
    return provideOkHttpClient(networkModule);
  }
}
