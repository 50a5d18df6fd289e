/*
 * Exposes a coroutine Job as a ListenableFuture whose value comes from setResult, while the job's
 * completion handler copies cancellation or failure onto that future.
 */
package job.future

import androidx.work.impl.utils.futures.SettableFuture
import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.Job
import java.util.concurrent.CancellationException

internal class JobFuture<R : Any>(
    private val job: Job,
    private val underlying: SettableFuture<R> = SettableFuture.create()
) : ListenableFuture<R> by underlying {

    init {
        job.invokeOnCompletion { ex ->
            when (ex) {
                null -> {
                    // If the job has completed normally, underlying should already be done.
                    require(underlying.isDone)
                }
                is CancellationException -> {
                    underlying.cancel(true)
                }
                else -> {
                    // Unwraps one level, so the future fails with the inner cause when the job's
                    // exception wraps another.
                    underlying.setException(ex.cause ?: ex)
                }
            }
        }
    }

    fun setResult(result: R) {
        underlying.set(result)
    }
}
