/*
 * Forwards lock and unlock to a wrapped Lock, which is a new ReentrantLock unless one is passed
 * in.
 */
package app.concurrent

import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock

open class DelegatingLock(protected val delegate: Lock = ReentrantLock()) : SyncLock {
    override fun lock() {
        delegate.lock()
    }

    override fun unlock() {
        delegate.unlock()
    }
}
