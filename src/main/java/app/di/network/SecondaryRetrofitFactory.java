package app.di.network;

import retrofit2.Retrofit;

/**
 * Builds the Retrofit through createStemXRetrofit, from a client and the o40.t_2 value.
 */
public final class SecondaryRetrofitFactory implements javax.inject.Provider {
  public static Retrofit provideSecondaryRetrofit(NetworkModule instance, okhttp3.OkHttpClient client,
      com.squareup.moshi.Moshi moshi) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.createStemXRetrofit(client, moshi));
  }
}
