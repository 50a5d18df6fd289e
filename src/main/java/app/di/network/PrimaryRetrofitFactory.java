package app.di.network;

import retrofit2.Retrofit;

public final class PrimaryRetrofitFactory implements b60.a_2 {
  /**
   * Despite the name, this builds the Retrofit through createNftRetrofit.
   */
  public static Retrofit provideRetrofit(NetworkModule instance, o90.a0_2 client,
      o40.t_2 moshi) {
    return y40.b_2.c(instance.createNftRetrofit(client, moshi));
  }
}
