/*
 * OkHttp interceptor that appends the fixed header X-Sales-Channel with the value WEB to every
 * request, then sends it on down the chain.
 */
package app.di

import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

object SalesChannelInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request: Request = chain.request().newBuilder()
            .addHeader("X-Sales-Channel", "WEB")
            .build()
        return chain.proceed(request)
    }
}
