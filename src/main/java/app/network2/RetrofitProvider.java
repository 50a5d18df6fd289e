/*
 * Creates the user-side Retrofit by passing an OkHttp client and a Moshi instance to
 * UserNetworkModule.createUserRetrofit, and throws on a null result. get() reads both inner
 * providers on each call and caches nothing, so the module is asked again every time unless a
 * caller wraps this provider.
 */
package app.network2;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class RetrofitProvider implements Provider<Retrofit> {
   private final UserNetworkModule module;
   private final Provider<okhttp3.OkHttpClient> httpClientProvider;
   private final Provider<com.squareup.moshi.Moshi> jsonParserProvider;

   public RetrofitProvider(UserNetworkModule module, Provider<okhttp3.OkHttpClient> httpClientProvider, Provider<com.squareup.moshi.Moshi> jsonParserProvider) {
      this.module = module;
      this.httpClientProvider = httpClientProvider;
      this.jsonParserProvider = jsonParserProvider;
   }

   public static RetrofitProvider create(UserNetworkModule module, Provider<okhttp3.OkHttpClient> httpClientProvider, Provider<com.squareup.moshi.Moshi> jsonParserProvider) {
      return new RetrofitProvider(module, httpClientProvider, jsonParserProvider);
   }

   /**
    * The component's userRetrofit() helper calls this with already resolved values, skipping the
    * provider chain.
    */
   public static Retrofit provideUserRetrofit(UserNetworkModule module, okhttp3.OkHttpClient httpClient, com.squareup.moshi.Moshi jsonParser) {
      return Preconditions.checkNotNullFromProvides(module.createUserRetrofit(httpClient, jsonParser));
   }

   @Override
   public Retrofit get() {
      return provideUserRetrofit(this.module, this.httpClientProvider.get(), this.jsonParserProvider.get());
   }
}
