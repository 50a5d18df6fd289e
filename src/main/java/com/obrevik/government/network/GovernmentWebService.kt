/*
 * Retrofit definition of two government endpoints, a service listing and one service's details by
 * guid, each emitting its parsed body once through an RxJava Single.
 */
package com.obrevik.government.network

import com.obrevik.government.network.dto.GovernmentServiceDetailsItemDto
import com.obrevik.government.network.dto.GovernmentServiceListDto
import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path

interface GovernmentWebService {
    @GET("government/listing")
    fun getGovernmentServiceList(
        @Header("Authorization") authorization: String?,
    ): Single<GovernmentServiceListDto>

    /**
     * The guid fills the path segment, and a null authorization leaves the Authorization header
     * out of the request.
     */
    @GET("government/{governmentGuid}")
    fun getGovernmentServiceDetails(
        @Header("Authorization") authorization: String?,
        @Path("governmentGuid") id: String,
    ): Single<GovernmentServiceDetailsItemDto>
}
