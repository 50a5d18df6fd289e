/*
 * Supplies Retrofit by passing an OkHttpClient and a Moshi, each taken from its own provider, to
 * the network module's createRetrofit. Nothing is cached, so every get() pulls both inputs again
 * and asks the module to build again. The component feeds this provider to both the web service
 * provider and the repository provider.
 */
package app.di3;

import com.squareup.moshi.Moshi;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

// filename: RetrofitProvider.java
public final class RetrofitProvider implements javax.inject.Provider<Retrofit> {
  private final MessagingApiModule networkModule;

  private final javax.inject.Provider<OkHttpClient> converterProvider;

  private final javax.inject.Provider<Moshi> okHttpClientProvider;

  public RetrofitProvider(
      MessagingApiModule networkModule, javax.inject.Provider<OkHttpClient> converterProvider,
      javax.inject.Provider<Moshi> okHttpClientProvider) {
    this.networkModule = networkModule;
    this.converterProvider = converterProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Retrofit get() {
    // The field names follow the component's fields, not the types: converterProvider supplies the
    // client and okHttpClientProvider supplies the Moshi.
    return provideRetrofit(networkModule, converterProvider.get(),
        okHttpClientProvider.get());
  }

  public static RetrofitProvider create(MessagingApiModule networkModule,
      javax.inject.Provider<OkHttpClient> converterProvider,
      javax.inject.Provider<Moshi> okHttpClientProvider) {
    return new RetrofitProvider(networkModule, converterProvider, okHttpClientProvider);
  }

  /**
   * Argument order matches createRetrofit: converter first, then client; the result passes through
   * Preconditions.checkNotNullFromProvides.
   */
  public static Retrofit provideRetrofit(MessagingApiModule instance,
      OkHttpClient converterFactory, Moshi okHttpClientProvider) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.createRetrofit(converterFactory, okHttpClientProvider));
  }
}
