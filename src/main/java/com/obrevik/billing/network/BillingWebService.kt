/*
 * Declares the Retrofit endpoints for a user's billing records, covering list, create, update and
 * delete on the user/billing path relative to the base URL. Each call sends the given token
 * unchanged as the Authorization header, and the RxJava return types make the request run only
 * when subscribed.
 */
package com.obrevik.billing.network

import com.obrevik.billing.network.dto.BillingInformationDto
import com.obrevik.billing.network.dto.BillingInformationRequestDto
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface BillingWebService {

    @GET("user/billing")
    fun getBillingInformationList(
        @Header("Authorization") authToken: String,
    ): Single<List<BillingInformationDto>>

    /**
     * The response body for a created record is read as a single String.
     */
    @POST("user/billing")
    fun addBillingInformation(
        @Header("Authorization") authToken: String,
        @Body billingRequestDto: BillingInformationRequestDto,
    ): Single<String>

    /**
     * Completable carries no body, only completion or an error.
     */
    @PUT("user/billing/{billingId}")
    fun updateBillingInformation(
        @Header("Authorization") authToken: String,
        @Path("billingId") billingId: String,
        @Body billingRequestDto: BillingInformationRequestDto,
    ): Completable

    @DELETE("user/billing/{billingId}")
    fun deleteBillingInformation(
        @Header("Authorization") authToken: String,
        @Path("billingId") billingId: String,
    ): Completable
}
