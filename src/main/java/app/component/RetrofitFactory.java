/*
 * Builds a Retrofit by resolving an OkHttpClient and a Moshi and passing both to
 * VignetteApiProvider.createRetrofit(). It holds providers rather than values, so its inputs are
 * looked up only when get() runs.
 */
package app.component;

import javax.inject.Provider;
import retrofit2.Retrofit;

public final class RetrofitFactory implements Provider<Retrofit> {
  private final VignetteApiProvider moduleProvider;

  private final Provider<okhttp3.OkHttpClient> okHttpClientProvider;

  private final Provider<com.squareup.moshi.Moshi> moshiProvider;

  public RetrofitFactory(
      VignetteApiProvider moduleProvider,
      Provider<okhttp3.OkHttpClient> okHttpClientProvider,
      Provider<com.squareup.moshi.Moshi> moshiProvider) {
    this.moduleProvider = moduleProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.moshiProvider = moshiProvider;
  }

  public static RetrofitFactory create(
      VignetteApiProvider moduleProvider,
      Provider<okhttp3.OkHttpClient> okHttpClientProvider,
      Provider<com.squareup.moshi.Moshi> moshiProvider) {
    return new RetrofitFactory(moduleProvider, okHttpClientProvider, moshiProvider);
  }

  public static Retrofit newInstance(
      VignetteApiProvider instance, okhttp3.OkHttpClient okHttpClient, com.squareup.moshi.Moshi moshi) {
    // A null Retrofit is rejected with NullPointerException.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.createRetrofit(okHttpClient, moshi));
  }

  @Override
  public Retrofit get() {
    // The client is resolved before Moshi. Neither is cached upstream, so one get() here costs one
    // getOkHttpClient() call and one createMoshi() call.
    return newInstance(moduleProvider, okHttpClientProvider.get(), moshiProvider.get());
  }
}
