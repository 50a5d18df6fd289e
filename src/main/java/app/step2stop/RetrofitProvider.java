/*
 * Builds the Retrofit instance by handing an OkHttpClient and a Moshi to
 * Step2StopClientModule.createRetrofit. The instance form pulls both from their providers on every
 * get, so any caching comes from those providers or from a wrapper around this one.
 */
package app.step2stop;

import com.squareup.moshi.Moshi;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RetrofitProvider implements Provider<Retrofit> {
  private final Step2StopClientModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Moshi> configProvider;

  public RetrofitProvider(Step2StopClientModule module,
      Provider<OkHttpClient> okHttpClientProvider, Provider<Moshi> configProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.configProvider = configProvider;
  }

  @Override
  public Retrofit get() {
    return provideRetrofit(module, okHttpClientProvider.get(), configProvider.get());
  }

  public static RetrofitProvider create(Step2StopClientModule module,
      Provider<OkHttpClient> okHttpClientProvider, Provider<Moshi> configProvider) {
    return new RetrofitProvider(module, okHttpClientProvider, configProvider);
  }

  public static Retrofit provideRetrofit(Step2StopClientModule module, OkHttpClient okHttpClient,
      Moshi config) {
    // createRetrofit in the module does the actual configuration; a null return throws
    // NullPointerException here.
    return Preconditions.checkNotNullFromProvides(module.createRetrofit(okHttpClient, config));
  }
}
