package app.di.network

import com.obrevik.brineren.network.dtos.nft.NftResultWithoutPayload
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.core.SingleTransformer
import com.squareup.moshi.JsonAdapter
import retrofit2.Retrofit

/**
 * Replaces any upstream error with the domain error from toDomainError; successful values pass
 * through unchanged.
 */
class NftErrorTransformer<S>(
    private val retrofit: Retrofit,
    private val nftResultWithoutPayloadAdapter: JsonAdapter<NftResultWithoutPayload>,
) : SingleTransformer<S, S> {
    /**
     * The Retrofit instance and adapter are handed over so the mapper can parse the NFT error
     * body.
     */
    override fun apply(upstream: Single<S>): SingleSource<S> = upstream
        .onErrorResumeNext { throwable ->
            Single.error(
                toDomainError(retrofit, throwable, nftResultWithoutPayloadAdapter)
            )
        }
}
