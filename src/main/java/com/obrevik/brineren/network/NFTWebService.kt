/*
 * Declares Retrofit GET calls whose relative paths resolve against the service base URL, each
 * returning an RxJava Single wrapping NftResult. The ticket and history calls type their elements
 * as Any, so callers must interpret each element themselves.
 */
package com.obrevik.brineren.network

import com.obrevik.brineren.network.dtos.nft.NftResult
import com.obrevik.brineren.network.dtos.nft.NftTicketDto

import io.reactivex.rxjava3.core.Single

import retrofit2.http.GET
import retrofit2.http.Path

interface NFTWebService {
    @GET("nftticket/{id}")
    fun getNftTicket(@Path("id") id: String): Single<NftResult<List<@JvmSuppressWildcards Any>>>

    /**
     * Returns a single NftTicketDto picked by the ticket id in the path.
     */
    @GET("balances/renteza/{nftTicketId}")
    fun getNftTicketDetails(@Path("nftTicketId") nftTicketId: String): Single<NftResult<NftTicketDto>>

    /**
     * Returns every NftTicketDto balance for the user in the path.
     */
    @GET("balances/user/{userId}/renteza")
    fun getRenteZa(@Path("userId") userId: String): Single<NftResult<List<@JvmSuppressWildcards NftTicketDto>>>

    @GET("nftticket/history/user/{userId}")
    fun getRenteZaHistory(@Path("userId") userId: String): Single<NftResult<List<@JvmSuppressWildcards Any>>>
}
