/*
 * Returns VignetteApiProvider.getOkHttpClient() on every get(), unscoped. In the component it is
 * consumed only by RetrofitFactory, once per Retrofit built.
 */
package app.component;

import javax.inject.Provider;

public final class OkHttpClientFactory implements Provider<okhttp3.OkHttpClient> {
  private final VignetteApiProvider moduleProvider;

  public OkHttpClientFactory(VignetteApiProvider moduleProvider) {
    this.moduleProvider = moduleProvider;
  }

  public static OkHttpClientFactory create(VignetteApiProvider moduleProvider) {
    return new OkHttpClientFactory(moduleProvider);
  }

  public static okhttp3.OkHttpClient newInstance(VignetteApiProvider instance) {
    // A null client is rejected here with NullPointerException.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.getOkHttpClient());
  }

  @Override
  public okhttp3.OkHttpClient get() {
    return newInstance(moduleProvider);
  }
}
