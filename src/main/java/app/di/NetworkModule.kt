/*
 * Builds OkHttp clients and the parts they share. provideOkHttpClient adds the language header,
 * logging and a cookie jar backed by the given CookieManager, with 30-second connect, read and
 * write timeouts. provideHttpClientWithHeaders puts the sales-channel header first and has no
 * cookie jar. provideBasicHttpClient has logging only and OkHttp's default timeouts. Interceptors
 * run in the order they are added, so the logger sees the headers added before it.
 */
package app.di

import java.net.CookieManager
import java.net.CookiePolicy
import java.util.concurrent.TimeUnit
import okhttp3.JavaNetCookieJar
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import timber.log.Timber

object NetworkModule {

    @JvmStatic
    fun provideOkHttpClient(
        httpLoggingInterceptor: HttpLoggingInterceptor,
        cookieManager: CookieManager
    ): OkHttpClient {
        return OkHttpClient.Builder()
            .addInterceptor(LanguageHeaderInterceptor)
            .addInterceptor(httpLoggingInterceptor)
            .cookieJar(JavaNetCookieJar(cookieManager))
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .build()
    }

    @JvmStatic
    fun createCookieManager(): CookieManager {
        return CookieManager().apply {
            // ACCEPT_ORIGINAL_SERVER accepts only cookies whose domain matches the server that
            // sent them.
            setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER)
        }
    }


    @JvmStatic
    fun provideBasicHttpClient(httpLoggingInterceptor: HttpLoggingInterceptor): OkHttpClient =
        OkHttpClient.Builder().addInterceptor(httpLoggingInterceptor).build()

    @JvmStatic
    fun provideHttpClientWithHeaders(httpLoggingInterceptor: HttpLoggingInterceptor): OkHttpClient =
        OkHttpClient.Builder()
            .addInterceptor(SalesChannelInterceptor)
            .addInterceptor(LanguageHeaderInterceptor)
            .addInterceptor(httpLoggingInterceptor)
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .build()

    @JvmStatic
    fun createHttpLoggingInterceptor(): HttpLoggingInterceptor {
        // Level NONE logs nothing until a caller raises the level. Logged messages go to Timber at
        // debug level under the tag OkHttp.
        return HttpLoggingInterceptor(::logOkHttpMessage)
            .apply { level = HttpLoggingInterceptor.Level.NONE }
    }

    private fun logOkHttpMessage(message: String) {
        Timber.tag("OkHttp").d(message)
    }
}
