/*
 * Declares Retrofit endpoints for a wallet service, each sending the caller's Authorization header
 * as given; connect posts a merge code and yields only completion, while the balance and card
 * reads each emit one parsed body.
 */
package com.obrevik.step2stop.network

import com.obrevik.step2stop.network.dto.BalanceDto
import com.obrevik.step2stop.network.dto.ConnectDto
import com.obrevik.step2stop.network.dto.Step2StopCardDto
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST

interface Step2StopWebservice {

    /**
     * Completion carries no body, so any response content is discarded.
     */
    @POST("wallet/route4you/connect")
    fun connect(
        @Header("Authorization") authorization: String,
        @Body mergeCode: ConnectDto,
    ): Completable

    @GET("wallet/route4you/balance")
    fun getBalance(
        @Header("Authorization") authorization: String,
    ): Single<BalanceDto>

    @GET("wallet/route4you/card/own")
    fun getOwnCard(
        @Header("Authorization") authorization: String,
    ): Single<Step2StopCardDto>
}
