package app.di.network;

import retrofit2.Retrofit;

/**
 * Builds the Retrofit through createStemXRetrofit, from a client and the o40.t_2 value.
 */
public final class SecondaryRetrofitFactory implements b60.a_2 {
  public static Retrofit provideSecondaryRetrofit(NetworkModule instance, o90.a0_2 client,
      o40.t_2 moshi) {
    return y40.b_2.c(instance.createStemXRetrofit(client, moshi));
  }
}
