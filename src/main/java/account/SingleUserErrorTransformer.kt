package account

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.core.SingleTransformer

// Replaces HTTP errors of the upstream with the matching user exceptions
class SingleUserErrorTransformer<S : Any> : SingleTransformer<S, S> {

    /**
     * Errors are re-emitted after mapping, never swallowed; a successful value reaches the
     * downstream untouched.
     */
    override fun apply(upstream: Single<S>): SingleSource<S> = upstream.onErrorResumeNext { e ->
        mapToUserException(e)
    }

    private fun mapToUserException(e: Throwable): Single<S> {
        return Single.error(
            mapError(e)
        )
    }
}
