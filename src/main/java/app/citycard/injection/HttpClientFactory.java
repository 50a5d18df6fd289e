/*
 * Supplies a Moshi by calling CityCardNetworkModule.createMoshi on every get, so each call can
 * yield a new instance unless the module reuses one. A null result throws NullPointerException.
 */
package app.citycard.injection;

import javax.inject.Provider;
import com.squareup.moshi.Moshi;
import dagger.internal.Preconditions;

public final class HttpClientFactory implements Provider {
  private final CityCardNetworkModule module;

  public HttpClientFactory(CityCardNetworkModule module) {
    this.module = module;
  }

  public static HttpClientFactory create(CityCardNetworkModule module) {
    return new HttpClientFactory(module);
  }

  public static Moshi provideHttpClient(CityCardNetworkModule instance) {
      return Preconditions.checkNotNullFromProvides(instance.createMoshi());
  }

  @Override
  public Moshi get() {
    return provideHttpClient(module);
  }
}
