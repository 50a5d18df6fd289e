/*
 * Suspends the calling coroutine until the source succeeds or fails, then resumes with its value
 * or rethrows its error. If the coroutine is cancelled, the Rx subscription is disposed. T is
 * non-null because Rx sources never emit null.
 */
package rx.await

import io.reactivex.rxjava3.core.SingleObserver
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.disposables.Disposable
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

public suspend inline fun <T : Any> SingleSource<T>.await(): T {
    return suspendCancellableCoroutine { continuation ->
        subscribe(object : SingleObserver<T> {
            override fun onSuccess(t: T) {
                continuation.resume(value = t)
            }

            override fun onError(error: Throwable) {
                continuation.resumeWithException(exception = error)
            }

            override fun onSubscribe(d: Disposable) {
                // onSubscribe runs before any result arrives, so the disposal hook is registered
                // while the subscription is still live.
                continuation.disposeOnCancel(disposable = d)
            }
        })
    }
}

/**
 * invokeOnCancellation accepts one handler per continuation; registering a second throws
 * IllegalStateException.
 */
fun CancellableContinuation<*>.disposeOnCancel(disposable: Disposable) {
    invokeOnCancellation { disposable.dispose() }
}
