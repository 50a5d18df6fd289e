/*
 * Supplies a Retrofit built by the module's createStemXRetrofit from an OkHttpClient and a Moshi,
 * both pulled from providers on every get. provideSecondaryRetrofit rejects a null result with
 * NullPointerException.
 */
package app.di.network;

import retrofit2.Retrofit;

public final class SecondaryRetrofitFactory implements javax.inject.Provider {
  private final NetworkModule module;

  private final javax.inject.Provider<okhttp3.OkHttpClient> clientProvider;

  private final javax.inject.Provider<com.squareup.moshi.Moshi> moshiProvider;

  /**
   * There is no static create, so instances come only from this constructor.
   */
  public SecondaryRetrofitFactory(NetworkModule module, javax.inject.Provider<okhttp3.OkHttpClient> clientProvider, javax.inject.Provider<com.squareup.moshi.Moshi> moshiProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public Retrofit get() {
    return provideSecondaryRetrofit(module, clientProvider.get(), moshiProvider.get());
  }

  public static Retrofit provideSecondaryRetrofit(NetworkModule instance, okhttp3.OkHttpClient client,
      com.squareup.moshi.Moshi moshi) {
    // The client comes first and Moshi second, matching createStemXRetrofit's parameters.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.createStemXRetrofit(client, moshi));
  }
}
