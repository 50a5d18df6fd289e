/*
 * Gets a Retrofit from the network module, built from the OkHttp client (parameter converter) and
 * Moshi (parameter httpClient), and rejects a null result.
 */
package app.content.di;

import javax.inject.Provider;

import com.squareup.moshi.Moshi;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import dagger.internal.Preconditions;

public final class ContentRetrofitProvider {
  public static Retrofit provideRetrofit(ContentNetworkModule networkModule,
      OkHttpClient converter, Moshi httpClient) {
    return Preconditions.checkNotNullFromProvides(networkModule.provideRetrofit(converter, httpClient));
  }
}
