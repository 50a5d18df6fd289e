/*
 * Acquires its lock in repeated 50 ms attempts, running a cancellation check between failed
 * attempts. It hands any interruption to a handler instead of throwing it.
 */
package app.concurrent

import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock

internal class TimeoutLock(
    delegate: Lock,
    private val checkCancelled: Runnable,
    private val interruptedExceptionHandler: (InterruptedException) -> Unit
) : DelegatingLock(delegate) {

    constructor(checkCancelled: Runnable, interruptedExceptionHandler: (InterruptedException) -> Unit) :
            this(ReentrantLock(), checkCancelled, interruptedExceptionHandler)

    override fun lock() {
        try {
            // checkCancelled runs after every timed-out attempt. Only an exception it throws ends
            // the loop without taking the lock.
            while (!delegate.tryLock(50, TimeUnit.MILLISECONDS)) {
                checkCancelled.run()
            }
        } catch (e: InterruptedException) {
            interruptedExceptionHandler.invoke(e)
        }
    }
}
