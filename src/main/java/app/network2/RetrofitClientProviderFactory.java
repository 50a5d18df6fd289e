/*
 * Builds a Retrofit through UserNetworkModule.createIamRetrofit(), taking its OkHttpClient and
 * Moshi from two injected providers. Each get() reads both providers again, so providers that
 * return fresh objects yield a fresh Retrofit on every call. A null Retrofit throws
 * NullPointerException.
 */
package app.network2;

import javax.inject.Provider;
import retrofit2.Retrofit;
import dagger.internal.Preconditions;

public final class RetrofitClientProviderFactory implements Provider {
    private final UserNetworkModule module;

    private final Provider<okhttp3.OkHttpClient> okHttpClientProvider;

    private final Provider<com.squareup.moshi.Moshi> moshiProvider;

    public RetrofitClientProviderFactory(
            UserNetworkModule module,
            Provider<okhttp3.OkHttpClient> okHttpClientProvider,
            Provider<com.squareup.moshi.Moshi> moshiProvider) {
        this.module = module;
        this.okHttpClientProvider = okHttpClientProvider;
        this.moshiProvider = moshiProvider;
    }

    @Override
    public Retrofit get() {
        // Java evaluates these arguments left to right, so the client is fetched first; if
        // okHttpClientProvider throws, moshiProvider is never called.
        return provide(module, okHttpClientProvider.get(), moshiProvider.get());
    }

    public static RetrofitClientProviderFactory create(
            UserNetworkModule module,
            Provider<okhttp3.OkHttpClient> okHttpClientProvider,
            Provider<com.squareup.moshi.Moshi> moshiProvider) {
        return new RetrofitClientProviderFactory(module, okHttpClientProvider, moshiProvider);
    }

    public static Retrofit provide(UserNetworkModule instance, okhttp3.OkHttpClient client, com.squareup.moshi.Moshi moshi) {
        return Preconditions.checkNotNullFromProvides(instance.createIamRetrofit(client, moshi));
    }
}
