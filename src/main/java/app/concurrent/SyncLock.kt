/*
 * Declares a lock and unlock pair. The companion's create chooses the concrete lock.
 */
package app.concurrent

interface SyncLock {

    fun lock()

    fun unlock()

    companion object {

        fun create(
            checkCancelled: Runnable?,
            interruptedExceptionHandler: ((InterruptedException) -> Unit)?
        ): DelegatingLock {
            // Both callbacks must be non-null to get a TimeoutLock. If either is null, create
            // returns a plain DelegatingLock whose lock() blocks without polling.
            return if (checkCancelled != null && interruptedExceptionHandler != null) {
                TimeoutLock(checkCancelled, interruptedExceptionHandler)
            } else {
                DelegatingLock()
            }
        }
    }
}
