/*
 * Builds an OkHttpClient from a logging interceptor using
 * NetworkModule.provideHttpClientWithHeaders. get() reads the interceptor from the stored provider
 * each time and passes it to the static provideProxyClient.
 */
package app.di;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import dagger.internal.Preconditions;

public final class ProxyClientFactory implements javax.inject.Provider<OkHttpClient> {
    private final javax.inject.Provider<HttpLoggingInterceptor> httpProvider;

    public ProxyClientFactory(javax.inject.Provider<HttpLoggingInterceptor> httpProvider) {
        this.httpProvider = httpProvider;
    }

    public static ProxyClientFactory create(javax.inject.Provider<HttpLoggingInterceptor> httpProvider) {
        return new ProxyClientFactory(httpProvider);
    }

    public static OkHttpClient provideProxyClient(HttpLoggingInterceptor loggingInterceptor) {
        // A null client from NetworkModule is turned into a NullPointerException here, so a
        // successful call always returns a client.
        return Preconditions.checkNotNull(NetworkModule.provideHttpClientWithHeaders(loggingInterceptor));
    }

    @Override
    public OkHttpClient get() {
        return provideProxyClient(httpProvider.get());
    }
}
