/*
 * Supplies a Retrofit built by the module's createNftRetrofit. get pulls an OkHttpClient and a
 * Moshi from its providers and passes them to provideRetrofit, which rejects a null result with
 * NullPointerException.
 */
package app.di.network;

import retrofit2.Retrofit;

public final class PrimaryRetrofitFactory implements javax.inject.Provider {
  private final NetworkModule module;

  private final javax.inject.Provider<okhttp3.OkHttpClient> clientProvider;

  private final javax.inject.Provider<com.squareup.moshi.Moshi> moshiProvider;

  /**
   * No static create exists here, so this constructor is the only way to build an instance.
   */
  public PrimaryRetrofitFactory(NetworkModule module, javax.inject.Provider<okhttp3.OkHttpClient> clientProvider, javax.inject.Provider<com.squareup.moshi.Moshi> moshiProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public Retrofit get() {
    return provideRetrofit(module, clientProvider.get(), moshiProvider.get());
  }

  public static Retrofit provideRetrofit(NetworkModule instance, okhttp3.OkHttpClient client,
      com.squareup.moshi.Moshi moshi) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.createNftRetrofit(client, moshi));
  }
}
