/*
 * Builds a Retrofit by calling CityCardNetworkModule.createRetrofit with an OkHttpClient and a
 * Moshi, both pulled from providers on every get. converterProvider supplies the OkHttpClient and
 * clientProvider the Moshi, which matches the parameter order of createRetrofit and
 * provideRetrofit. A null Retrofit is rejected with NullPointerException.
 */
package app.citycard.injection;

import javax.inject.Provider;
import com.squareup.moshi.Moshi;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import dagger.internal.Preconditions;

public final class RetrofitFactory implements Provider {
  private final CityCardNetworkModule module;

  private final Provider<OkHttpClient> converterProvider;

  private final Provider<Moshi> clientProvider;

  public RetrofitFactory(CityCardNetworkModule module,
      Provider<OkHttpClient> converterProvider,
      Provider<Moshi> clientProvider) {
    this.module = module;
    this.converterProvider = converterProvider;
    this.clientProvider = clientProvider;
  }

  public static RetrofitFactory create(CityCardNetworkModule module,
      Provider<OkHttpClient> converterProvider,
      Provider<Moshi> clientProvider) {
    return new RetrofitFactory(module, converterProvider, clientProvider);
  }

  public static Retrofit provideRetrofit(CityCardNetworkModule instance, OkHttpClient converter,
      Moshi client) {
      return Preconditions.checkNotNullFromProvides(instance.createRetrofit(converter, client));
  }

  @Override
  public Retrofit get() {
    // The OkHttpClient is resolved before the Moshi because Java evaluates arguments left to
    // right.
    return provideRetrofit(module, converterProvider.get(), clientProvider.get());
  }
}
