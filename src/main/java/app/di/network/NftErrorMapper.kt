/*
 * Turns a failed NFT call into a domain exception by reading the HTTP error body as an
 * NftResultWithoutPayload.
 */
package app.di.network

import com.obrevik.brineren.domain.model.ItxBalanceErrorException
import com.obrevik.brineren.domain.model.ItxResultNullException
import com.obrevik.brineren.network.dtos.nft.NftResultWithoutPayload
import com.squareup.moshi.JsonAdapter
import retrofit2.HttpException
import retrofit2.Retrofit

fun toDomainError(
    retrofit: Retrofit,
    e: Throwable,
    nftResultWithoutPayloadAdapter: JsonAdapter<NftResultWithoutPayload>
): Throwable {
    return retrofit.mapHttpError(e, nftResultWithoutPayloadAdapter)
}

private fun Retrofit.mapHttpError(
    throwable: Throwable,
    nftResultWithoutPayloadAdapter: JsonAdapter<NftResultWithoutPayload>
): Throwable {
    if (throwable is HttpException) {
        // A missing body trips the !! and bad JSON fails parsing. Both fall through to return the
        // original throwable, as non-HTTP errors do.
        try {
            val responseBody = throwable.response()?.errorBody()?.string()
            val result = nftResultWithoutPayloadAdapter.fromJson(responseBody!!)
            // Example: a body with errorCode "1" gives ItxBalanceErrorException, and any other
            // code, or none, gives ItxResultNullException.
            return if (result?.errorCode == "1") ItxBalanceErrorException
            else ItxResultNullException
        } catch (e: Exception) {
            // missing or unreadable error body: keep the original error
        }
    }
    return throwable
}
