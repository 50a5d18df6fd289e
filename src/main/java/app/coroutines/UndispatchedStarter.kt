/*
 * Runs a suspending block's first segment synchronously on the calling thread, then either resumes
 * a completion continuation or returns the outcome to a scope coroutine.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.probeCoroutineCreated
import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.unboxState

// Starts coroutines directly in the calling thread, without dispatching.
object UndispatchedStarter {
  fun <R, T> startUndispatched(
    block: suspend R.() -> T,
    receiver: R, completion: Continuation<T>
  ): Unit {
    // Debug probes may wrap the completion, and the wrapped uCont is the continuation resumed
    // afterwards.
    val uCont = probeCoroutineCreated(completion)
    val result = try {
      val context = completion.context
      // The context's thread-context elements are installed only for the synchronous run and are
      // restored in finally, even when the block throws.
      val oldValue = updateThreadContext(context, null)
      try {
        block.startCoroutineUninterceptedOrReturn(receiver, uCont)
      } finally {
        restoreThreadContext(context, oldValue)
      }
    } catch (e: Throwable) {
      // Unlike CoroutineStarter, a start-up exception is delivered to the continuation and not
      // rethrown.
      uCont.resumeWith(Result.failure(e)); return
    }
    @Suppress("UNCHECKED_CAST")
    if (result !== COROUTINE_SUSPENDED) uCont.resumeWith(Result.success(result as T))
  }

  fun <T, R> ScopeCoroutine<T>.startUndispatchedOrReturn(receiver: R, block: suspend R.() -> T): Any? {
    val result = try {
      block.startCoroutineUninterceptedOrReturn(receiver, this)
    } catch (e: Throwable) {
      CompletedExceptionally(e)
    }
    if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    // otherwise -- complete the scope with the result, waiting for its children if needed
    val state = makeCompletingOnce(result)
    return if (state === COMPLETING_WAITING_CHILDREN) {
      COROUTINE_SUSPENDED
    } else {
      if (state is CompletedExceptionally) throw state.cause else state.unboxState()
    }
  }
}
