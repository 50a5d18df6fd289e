/*
 * Builds an OkHttpClient from a logging interceptor via NetworkModule.provideBasicHttpClient. The
 * interceptor provider is stored at construction and read inside get(), which then calls the
 * static provideSessionClient.
 */
package app.di;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import dagger.internal.Preconditions;

public final class SessionClientFactory implements javax.inject.Provider<OkHttpClient> {
    private final javax.inject.Provider<HttpLoggingInterceptor> httpProvider;

    public SessionClientFactory(javax.inject.Provider<HttpLoggingInterceptor> httpProvider) {
        this.httpProvider = httpProvider;
    }

    public static SessionClientFactory create(javax.inject.Provider<HttpLoggingInterceptor> httpProvider) {
        return new SessionClientFactory(httpProvider);
    }

    public static OkHttpClient provideSessionClient(HttpLoggingInterceptor loggingInterceptor) {
        // checkNotNull makes a null client from NetworkModule fail here with NullPointerException
        // instead of being returned.
        return Preconditions.checkNotNull(NetworkModule.provideBasicHttpClient(loggingInterceptor));
    }

    @Override
    public OkHttpClient get() {
        return provideSessionClient(httpProvider.get());
    }
}
