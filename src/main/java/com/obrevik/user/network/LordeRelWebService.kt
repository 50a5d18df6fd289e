/*
 * Declares Retrofit calls that read and update area-of-interest lists, which come back as paged
 * DTOs.
 */
package com.obrevik.user.network

import com.obrevik.common.network.dto.PagedListDto
import com.obrevik.user.network.dto.AreaOfInterestItemDto
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PATCH

interface LordeRelWebService {
    /**
     * The leading slash makes these paths resolve from the host root, ignoring any path in the
     * base URL.
     */
    @GET("/api/v2/meta/area-of-interest")
    fun downloadUserLordeRel(@Header("Authorization") authorization: String?): Single<PagedListDto<AreaOfInterestItemDto>>

    /**
     * Sends the selected entries as a JSON array of strings in a PATCH body. A null Authorization
     * value is left out of the request.
     */
    @PATCH("/api/v2/meta/area-of-interest")
    fun uploadLordeRel(
        @Header("Authorization") authorization: String?,
        @Body selectedLordeRel: List<String>
    ): Completable

    /**
     * Public variant that sends no Authorization header.
     */
    @GET("/api/v2/meta/public/area-of-interest")
    fun downloadPublicLordeRel(): Single<PagedListDto<AreaOfInterestItemDto>>
}
