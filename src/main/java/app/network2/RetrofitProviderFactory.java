/*
 * Makes a Retrofit through LordeRelModule.createRetrofit(client, moshi) in a single static call
 * and rejects a null result with NullPointerException. The caller supplies both arguments.
 */
package app.network2;

import retrofit2.Retrofit;
import dagger.internal.Preconditions;

public final class RetrofitProviderFactory {

    public RetrofitProviderFactory() {}

    public static Retrofit provide(
            LordeRelModule instance, okhttp3.OkHttpClient client, com.squareup.moshi.Moshi moshi) {
        return Preconditions.checkNotNullFromProvides(instance.createRetrofit(client, moshi));
    }
}
