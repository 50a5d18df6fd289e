/*
 * OkHttp interceptor that rebuilds each outgoing request with an X-Lang header set to the selected
 * locale's language, then passes it down the chain.
 */
package app.di

import app.ui.getSelectedLocale
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

object LanguageHeaderInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        // addHeader appends rather than replaces, so an X-Lang header already on the request stays
        // beside the new one.
        val newRequest = originalRequest.newBuilder()
            .addHeader("X-Lang", getSelectedLocale().language)
            .build()

        return chain.proceed(newRequest)
    }
}
