/*
 * Builds a Retrofit from an OkHttpClient and a Moshi through the network module's createRetrofit.
 * get() pulls both inputs from their providers, client first, then Moshi; in ReportModuleComponent
 * neither is cached, so each call triggers getOkHttpClient and createMoshi again and returns
 * whatever createRetrofit builds.
 */
package hw;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import com.squareup.moshi.Moshi;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

@SuppressWarnings("rawtypes")
public final class RetrofitFactory implements Provider {
  private final ReportNetworkModule coreModule;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Moshi> moshiProvider;

  public RetrofitFactory(ReportNetworkModule coreModule,
      Provider<OkHttpClient> okHttpClientProvider, Provider<Moshi> moshiProvider) {
    this.coreModule = coreModule;
    this.okHttpClientProvider = okHttpClientProvider;
    this.moshiProvider = moshiProvider;
  }

  public static RetrofitFactory create(ReportNetworkModule coreModule,
      Provider<OkHttpClient> okHttpClientProvider, Provider<Moshi> moshiProvider) {
    return new RetrofitFactory(coreModule, okHttpClientProvider, moshiProvider);
  }

  public static Retrofit provideRetrofit(ReportNetworkModule coreModule, OkHttpClient okHttpClient,
      Moshi moshi) {
    // A null Retrofit from createRetrofit throws here, stopping the web service and ReportApi from
    // being built on it.
    Retrofit result = Preconditions.checkNotNullFromProvides(coreModule.createRetrofit(okHttpClient, moshi));
    return result;
  }

  @Override public Retrofit get() {
    Retrofit result = provideRetrofit(coreModule, okHttpClientProvider.get(), moshiProvider.get());
    return result;
  }
}
