package app.component;

import b60.a_2;
import retrofit2.Retrofit;

/**
 * Builds a Retrofit from the held provider plus an HTTP client and a Moshi instance. Both are
 * fetched on every get(), so no Retrofit is reused by this factory.
 */
public final class RetrofitFactory implements a_2<Retrofit> {
  private final VignetteApiProvider moduleProvider;

  private final a_2<o90.a0_2> okHttpClientProvider;

  private final a_2<o40.t_2> moshiProvider;

  public RetrofitFactory(
      VignetteApiProvider moduleProvider,
      a_2<o90.a0_2> okHttpClientProvider,
      a_2<o40.t_2> moshiProvider) {
    this.moduleProvider = moduleProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.moshiProvider = moshiProvider;
  }

  public static RetrofitFactory create(
      VignetteApiProvider moduleProvider,
      a_2<o90.a0_2> okHttpClientProvider,
      a_2<o40.t_2> moshiProvider) {
    return new RetrofitFactory(moduleProvider, okHttpClientProvider, moshiProvider);
  }

  public static Retrofit newInstance(
      VignetteApiProvider instance, o90.a0_2 okHttpClient, o40.t_2 moshi) {
    // The client must come before Moshi here, matching the createRetrofit(okHttpClient, moshi)
    // signature.
    return y40.b_2.c(instance.createRetrofit(okHttpClient, moshi));
  }

  @Override
  public Retrofit get() {
    return newInstance(moduleProvider, okHttpClientProvider.get(), moshiProvider.get());
  }
}
