/*
 * Builds a Retrofit from an OkHttpClient and a Moshi instance through the module's createRetrofit.
 * With the component's unscoped providers, each get fetches a client and Moshi from the module and
 * creates a new Retrofit; WebServiceProvider and BillingRepositoryProvider both draw from it.
 */
package app.billing.injection;

import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import javax.inject.Provider;

import com.squareup.moshi.Moshi;

import retrofit2.Retrofit;

public final class RetrofitProvider implements Provider<Retrofit> {
  private final BillingNetworkModule module;

  private final Provider<OkHttpClient> okHttpProvider;

  private final Provider<Moshi> converterProvider;

  public RetrofitProvider(BillingNetworkModule module, Provider<OkHttpClient> okHttpProvider,
      Provider<Moshi> converterProvider) {
    this.module = module;
    this.okHttpProvider = okHttpProvider;
    this.converterProvider = converterProvider;
  }

  @Override
  public Retrofit get() {
    return provideRetrofit(module, okHttpProvider.get(), converterProvider.get());
  }

  public static RetrofitProvider create(BillingNetworkModule module,
      Provider<OkHttpClient> okHttpProvider, Provider<Moshi> converterProvider) {
    return new RetrofitProvider(module, okHttpProvider, converterProvider);
  }

  public static Retrofit provideRetrofit(BillingNetworkModule instance, OkHttpClient okHttp,
      Moshi converter) {
    // A null Retrofit from the module raises NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.createRetrofit(okHttp, converter));
  }
}
