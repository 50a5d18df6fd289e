/*
 * An OkHttp interceptor that opens an exchange for the current call. It then continues the chain
 * with a copy that carries this exchange.
 */
package app.interceptor

import java.io.IOException
import okhttp3.Response
import okhttp3.Interceptor
import okhttp3.internal.http.RealInterceptorChain

object ChainInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // This cast works only with OkHttp's own chain; any other Chain implementation throws
        // ClassCastException here.
        val realChain = chain as RealInterceptorChain

        return realChain.copy(exchange = realChain.call.initExchange(realChain)).proceed(realChain.request)
    }
}
