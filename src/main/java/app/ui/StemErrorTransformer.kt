/*
 * Rewrites a Completable's failure: any upstream error is replaced by the error toStemXErrorLabel
 * builds from it with the Retrofit instance, while completion passes through unchanged.
 */
package app.ui

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.core.CompletableTransformer
import retrofit2.Retrofit

class StemErrorTransformer(
    private val retrofit: Retrofit,
) : CompletableTransformer {
    override fun apply(upstream: Completable): CompletableSource {
        return upstream
            .onErrorResumeNext { e ->
                Completable.error(retrofit.toStemXErrorLabel(e))
            }
    }
}
