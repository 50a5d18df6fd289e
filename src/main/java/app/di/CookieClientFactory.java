package app.di;

import java.net.CookieManager;

import http.OkHttpClient;
import logging.HttpLoggingInterceptor;
import util.Preconditions;

/**
 * Supplies an OkHttpClient that combines a logging interceptor with a CookieManager.
 */
public final class CookieClientFactory implements inject.Provider<OkHttpClient> {
    private final inject.Provider<HttpLoggingInterceptor> httpProvider;
    private final inject.Provider<CookieManager> cookieProvider;

    public CookieClientFactory(inject.Provider<HttpLoggingInterceptor> httpProvider, inject.Provider<CookieManager> cookieProvider) {
        this.httpProvider = httpProvider;
        this.cookieProvider = cookieProvider;
    }

    public static CookieClientFactory create(inject.Provider<HttpLoggingInterceptor> httpProvider, inject.Provider<CookieManager> cookieProvider) {
        return new CookieClientFactory(httpProvider, cookieProvider);
    }

    public static OkHttpClient provideCookieClient(HttpLoggingInterceptor interceptor, CookieManager manager) {
        // Throws if NetworkModule returns null. Each call builds a new client unless NetworkModule
        // itself shares one.
        return Preconditions.checkNotNull(NetworkModule.provideOkHttpClient(interceptor, manager));
    }

    @Override
    public OkHttpClient get() {
        // Both providers are resolved on each call, interceptor first, then cookie manager.
        return provideCookieClient(httpProvider.get(), cookieProvider.get());
    }
}
