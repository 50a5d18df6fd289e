package app.di.network;

import retrofit2.Retrofit;

public final class PrimaryRetrofitFactory implements javax.inject.Provider {
  /**
   * Despite the name, this builds the Retrofit through createNftRetrofit.
   */
  public static Retrofit provideRetrofit(NetworkModule instance, okhttp3.OkHttpClient client,
      com.squareup.moshi.Moshi moshi) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.createNftRetrofit(client, moshi));
  }
}
