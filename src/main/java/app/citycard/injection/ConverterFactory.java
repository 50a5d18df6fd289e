/*
 * Hands out the OkHttpClient from CityCardNetworkModule.getOkHttpClient and fails with a
 * NullPointerException when it is null. Nothing is cached, so the module decides whether repeated
 * calls share one client.
 */
package app.citycard.injection;

import javax.inject.Provider;
import okhttp3.OkHttpClient;
import dagger.internal.Preconditions;

public final class ConverterFactory implements Provider {
  private final CityCardNetworkModule module;

  public ConverterFactory(CityCardNetworkModule module) {
    this.module = module;
  }

  public static ConverterFactory create(CityCardNetworkModule module) {
    return new ConverterFactory(module);
  }

  public static OkHttpClient provideConverter(CityCardNetworkModule instance) {
      return Preconditions.checkNotNullFromProvides(instance.getOkHttpClient());
  }

  @Override
  public OkHttpClient get() {
    return provideConverter(module);
  }
}
