/*
 * Builds an OkHttpClient from a logging interceptor and a CookieManager by delegating to
 * NetworkModule.provideOkHttpClient. Both dependencies come from providers read inside get(), and
 * the static provideCookieClient adds a null check on the built client.
 */
package app.di;

import java.net.CookieManager;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import dagger.internal.Preconditions;

public final class CookieClientFactory implements javax.inject.Provider<OkHttpClient> {
    private final javax.inject.Provider<HttpLoggingInterceptor> httpProvider;
    private final javax.inject.Provider<CookieManager> cookieProvider;

    public CookieClientFactory(javax.inject.Provider<HttpLoggingInterceptor> httpProvider, javax.inject.Provider<CookieManager> cookieProvider) {
        this.httpProvider = httpProvider;
        this.cookieProvider = cookieProvider;
    }

    public static CookieClientFactory create(javax.inject.Provider<HttpLoggingInterceptor> httpProvider, javax.inject.Provider<CookieManager> cookieProvider) {
        return new CookieClientFactory(httpProvider, cookieProvider);
    }

    public static OkHttpClient provideCookieClient(HttpLoggingInterceptor interceptor, CookieManager manager) {
        // A null client from NetworkModule becomes a NullPointerException here instead of reaching
        // callers.
        return Preconditions.checkNotNull(NetworkModule.provideOkHttpClient(interceptor, manager));
    }

    @Override
    public OkHttpClient get() {
        // Java evaluates arguments left to right, so the interceptor provider is read before the
        // cookie provider; an exception from either stops the call before any client is built.
        return provideCookieClient(httpProvider.get(), cookieProvider.get());
    }
}
