/*
 * Declares the Retrofit endpoints for motorway vignettes. Each returns an RxJava Single that runs
 * the HTTP call on subscription and emits the parsed body once. Every call takes the caller's
 * token as the Authorization header. startPurchase and getPurchaseStatus return the same response
 * type, and its purchaseId field fits the status query's purchaseId parameter.
 */
package com.obrevik.nmfrvignette.network

import com.obrevik.nmfrvignette.network.dto.MotorwayPurchaseVignetteStatusResponseDto
import com.obrevik.nmfrvignette.network.dto.MotorwayVignetteDto
import com.obrevik.nmfrvignette.network.dto.MotorwayVignettePriceRequestDto
import com.obrevik.nmfrvignette.network.dto.MotorwayVignettePriceResponseDto
import com.obrevik.nmfrvignette.network.dto.PurchaseVignetteDto

import io.reactivex.rxjava3.core.Single

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

interface NmfrVignetteWebService {
    /**
     * The token goes into the header unchanged, so any scheme prefix must already be part of the
     * string.
     */
    @GET("nmfr/motorway/vignette/purchased")
    fun getVignetteList(
        @Header("Authorization") token: String,
        @Query("status") status: String
    ): Single<List<MotorwayVignetteDto>>

    @GET("nmfr/motorway/vignette/types")
    fun getVignetteTypeList(
        @Header("Authorization") token: String,
        @Query("vehicleCategory") vehicleCategory: String
    ): Single<List<String>>

    @POST("nmfr/motorway/vignette/cost")
    fun getVignettePrice(
        @Header("Authorization") token: String,
        @Body body: MotorwayVignettePriceRequestDto
    ): Single<MotorwayVignettePriceResponseDto>

    @POST("nmfr/motorway/vignette/purchase")
    fun startPurchase(
        @Header("Authorization") token: String,
        @Body body: PurchaseVignetteDto
    ): Single<MotorwayPurchaseVignetteStatusResponseDto>

    /**
     * Because this returns the same DTO as startPurchase, callers can read a started and a polled
     * purchase through one shape.
     */
    @GET("nmfr/motorway/vignette/purchase/status")
    fun getPurchaseStatus(
        @Header("Authorization") token: String,
        @Query("purchaseId") purchaseId: String
    ): Single<MotorwayPurchaseVignetteStatusResponseDto>
}
