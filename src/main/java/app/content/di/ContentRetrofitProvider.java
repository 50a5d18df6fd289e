package app.content.di;

import b60.a_2;

import o40.t_2;

import o90.a0_2;

import retrofit2.Retrofit;

import y40.b_2;

public final class ContentRetrofitProvider implements a_2 {
  /**
   * Combines the converter and client from the two providers above into one Retrofit.
   */
  public static Retrofit provideRetrofit(ContentNetworkModule networkModule,
      a0_2 converter, t_2 httpClient) {
    return b_2.c(networkModule.createRetrofit(converter, httpClient));
  }
}
