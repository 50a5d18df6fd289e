/*
 * A SyncLock whose lock and unlock return at once without doing anything.
 */
package app.concurrent

internal object NoOpLock : SyncLock {
    override fun lock() {}
    override fun unlock() {}
}
