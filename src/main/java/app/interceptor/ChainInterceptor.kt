package app.interceptor

import java.io.IOException
import o90.e0_2
import o90.w_2
import u90.g_2

/**
 * Object with no state, so one instance serves every call.
 */
object ChainInterceptor : w_2 {

    @Throws(IOException::class)
    override fun a(chain: w_2.a_2): e0_2 {
        // Any chain that is not a g_2 throws ClassCastException here.
        val realChain = chain as g_2

        return g_2.d(realChain, 0, realChain.e().t(realChain), null, 0, 0, 0, 61, null).a(realChain.i())
    }
}
