package account

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.core.SingleTransformer
import retrofit2.Retrofit

// Replaces HTTP errors of the upstream with OAuth exceptions read from the error body
class OAuthErrorTransformer<S : Any>(private val retrofit: Retrofit) : SingleTransformer<S, S> {

    /**
     * Only the error path is rewritten; successful values pass through unchanged.
     */
    override fun apply(upstream: Single<S>): SingleSource<S> = upstream.onErrorResumeNext { e ->
        mapToOAuthException(e)
    }

    /**
     * Any exception thrown while reading the error body escapes from here instead of the original
     * error.
     */
    private fun mapToOAuthException(e: Throwable): Single<S> {
        return Single.error(
            mapOAuthError(retrofit, e)
        )
    }
}
