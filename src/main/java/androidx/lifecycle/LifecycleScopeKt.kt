/*
 * Lazily creates one coroutine scope per Lifecycle and caches it in a shared reference. The loop
 * retries until a scope is read or stored, so racing callers all end up with one instance.
 */
package androidx.lifecycle

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

val Lifecycle.coroutineScope: androidx.lifecycle.LifecycleCoroutineScope
    
    get() {
        while (true) {
            val existing = mInternalScopeRef.get() as androidx.lifecycle.LifecycleCoroutineScopeImpl?
            if (existing != null) {
                return existing
            }
            val newScope = androidx.lifecycle.LifecycleCoroutineScopeImpl(this, SupervisorJob().plus(Dispatchers.Main.immediate))
            // Only the caller whose compare-and-set wins registers the scope; a loser loops and
            // returns the winner's scope.
            if (mInternalScopeRef.compareAndSet(null, newScope)) {
                newScope.register()
                return newScope
            }
        }
    }
