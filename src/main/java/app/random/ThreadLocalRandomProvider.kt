/*
 * Overrides c() from a_2 to return the current thread's ThreadLocalRandom.
 */
package app.random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomProvider : s60.a_2() {
    override fun c(): Random = ThreadLocalRandom.current()
}
