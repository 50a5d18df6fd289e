/*
 * Builds a Retrofit from a given OkHttpClient and Moshi by delegating to
 * DynamicMenuRepository.createRetrofit, so the client and converter must be obtained before this
 * call.
 */
package app.smartcity.menu;

import retrofit2.Retrofit;

import com.squareup.moshi.Moshi;

import okhttp3.OkHttpClient;

public final class RetrofitProvider {
    /**
     * Result passes through Preconditions.checkNotNullFromProvides before being returned.
     */
    public static Retrofit provideRetrofit(DynamicMenuRepository instance, OkHttpClient client, Moshi converterFactory) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(instance.createRetrofit(client, converterFactory));
    }
}
