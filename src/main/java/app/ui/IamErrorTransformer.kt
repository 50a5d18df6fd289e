package app.ui

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.core.SingleTransformer
import retrofit2.Retrofit

/**
 * Generic so the mapped error keeps the upstream success type S.
 */
class IamErrorTransformer<S>(
    private val retrofit: Retrofit,
) : SingleTransformer<S, S> {

    /**
     * Replaces an upstream error with the error produced by [toIamErrorLabel].
     */
    override fun apply(upstream: Single<S>): SingleSource<S> =
        upstream.onErrorResumeNext { error ->
            Single.error(retrofit.toIamErrorLabel(error))
        }
}
