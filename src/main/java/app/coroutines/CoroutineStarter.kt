/*
 * Both entry points wrap a coroutine in its context's interceptor and resume it with Unit, sending
 * any start-up exception through failAndRethrow.
 */
@file:OptIn(InternalCoroutinesApi::class)

package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.internal.resumeCancellableWith

// Starts coroutines through their dispatcher in a cancellable way. A failure while starting
// is passed to the completion and then rethrown.
object CoroutineStarter {
  fun startCancellable(
    continuation: Continuation<Unit>,
    completion: Continuation<*>
  ) {
    try { continuation.intercepted().resumeCancellableWith(Result.success(Unit)) }
    catch(e: Throwable) { failAndRethrow(completion, e) }
  }

  fun <R, T> startCancellableWithReceiver(
    block: suspend R.() -> T,
    receiver: R, completion: Continuation<T>,
    onCancellation: ((cause: Throwable) -> Unit)? = null
  ): Unit = try {
    // Creates the coroutine on the receiver without interception, then intercepts it so the first
    // resume is dispatched; onCancellation goes to that cancellable resume.
    block.createCoroutineUnintercepted(receiver, completion)
      .intercepted().resumeCancellableWith(Result.success(Unit), onCancellation)
  } catch (e: Throwable) {
    failAndRethrow(completion, e)
  }

  private fun failAndRethrow(completion: Continuation<*>, e: Throwable): Nothing {
    // Completing first lets the completion observe the failure before the exception reaches the
    // starter's caller.
    completion.resumeWith(Result.failure(e))
    throw e
  }
}
