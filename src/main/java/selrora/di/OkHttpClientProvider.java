/*
 * Supplies the SelroRa OkHttpClient via SelroRaNetworkModule.getOkHttpClient(), throwing
 * NullPointerException on null; it is handed uncached to ImageUrlFactory.create, the component's
 * Retrofit source.
 */
package selrora.di;

import okhttp3.OkHttpClient;

import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class OkHttpClientProvider implements Provider<OkHttpClient> {
  private final SelroRaNetworkModule networkModule;

  public OkHttpClientProvider(SelroRaNetworkModule networkModule) {
    this.networkModule = networkModule;
  }

  public static OkHttpClientProvider create(SelroRaNetworkModule networkModule) {
    return new OkHttpClientProvider(networkModule);
  }

  public static OkHttpClient provideDispatcher(SelroRaNetworkModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.getOkHttpClient());
  }

  @Override
  public OkHttpClient get() {
    return provideDispatcher(networkModule);
  }
}
