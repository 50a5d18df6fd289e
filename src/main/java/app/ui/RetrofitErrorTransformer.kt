package app.ui

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.core.SingleTransformer
import retrofit2.Retrofit

/**
 * Maps upstream errors to the app's own exceptions with the help of [Retrofit].
 */
class RetrofitErrorTransformer<S : Any>(private val retrofit: Retrofit) : SingleTransformer<S, S> {

    /**
     * Only errors are rewritten; successful values pass through unchanged.
     */
    override fun apply(upstream: Single<S>): SingleSource<S> {
        return upstream.onErrorResumeNext { e -> mapError(e) }
    }

    private fun mapError(e: Throwable): SingleSource<S> {
        // Every upstream error, whatever its type, is replaced by the mapped exception.
        return Single.error(retrofit.toStemXErrorLabel(e))
    }
}
