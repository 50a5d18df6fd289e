/*
 * Declares g_2, an x0_2 implementation with one suspending method, a.
 */
package androidx.lifecycle

import coroutine.core.x0_2

class g_2 : x0_2 {
    suspend fun a() {
        throw NullPointerException()
    }
}
