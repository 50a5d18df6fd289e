/*
 * Builds the push Retrofit by passing an OkHttpClient and a Moshi to
 * PushNetworkModule.createRetrofit(), throwing NullPointerException if that returns null.
 */
package app.push2;

import com.squareup.moshi.Moshi;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class RetrofitProvider implements Provider<Retrofit> {
  private final PushNetworkModule pushNetworkModule;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Moshi> moshiProvider;

  public RetrofitProvider(PushNetworkModule pushNetworkModule,
      Provider<OkHttpClient> okHttpClientProvider, Provider<Moshi> moshiProvider) {
    this.pushNetworkModule = pushNetworkModule;
    this.okHttpClientProvider = okHttpClientProvider;
    this.moshiProvider = moshiProvider;
  }

  public static RetrofitProvider create(PushNetworkModule pushNetworkModule,
      Provider<OkHttpClient> okHttpClientProvider, Provider<Moshi> moshiProvider) {
    return new RetrofitProvider(pushNetworkModule, okHttpClientProvider, moshiProvider);
  }

  public static Retrofit provideRetrofit(PushNetworkModule instance, OkHttpClient okHttpClient,
      Moshi moshi) {
    return Preconditions.checkNotNullFromProvides(instance.createRetrofit(okHttpClient, moshi));
  }

  /**
   * Java evaluates the arguments left to right, so the OkHttpClient provider is asked before the
   * Moshi provider; neither is cached in the push component, so both module methods run again on
   * every get().
   */
  @Override
  public Retrofit get() {
    return provideRetrofit(pushNetworkModule, okHttpClientProvider.get(), moshiProvider.get());
  }
}
