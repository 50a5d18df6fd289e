package account

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.core.CompletableTransformer

// Replaces HTTP errors of the upstream with the matching user exceptions
object CompletableUserErrorTransformer : CompletableTransformer {

    /**
     * The upstream's failure is replaced by the mapped error, so subscribers only ever see mapped
     * exceptions; success passes through unchanged.
     */
    override fun apply(upstream: Completable): CompletableSource = upstream.onErrorResumeNext { e ->
        mapToUserException(e)
    }

    private fun mapToUserException(e: Throwable): CompletableSource {
        return Completable.error(
            mapError(e)
        )
    }
}
