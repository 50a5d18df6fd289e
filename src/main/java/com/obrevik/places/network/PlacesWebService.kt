/*
 * Retrofit declaration of the place endpoints, returning RxJava types so that each request runs
 * when subscribed. Every call takes the full Authorization header value from the caller, and the
 * list query always includes status=published.
 */
package com.obrevik.places.network

import com.obrevik.common.network.dto.PagedListDto
import com.obrevik.places.network.dto.PlaceDetailsDto
import com.obrevik.places.network.dto.PlaceListItemDto
import com.obrevik.places.network.dto.UserRatingDto
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface PlacesWebService {
    @GET("place/{id}")
    fun getPlace(
        @Header("Authorization") authorization: String,
        @Path("id") id: String,
    ): Single<PlaceDetailsDto>

    /**
     * Retrofit leaves out any query parameter passed as null, so only non-null filters are sent,
     * and pageIndex is always sent. The services list becomes one repeated services parameter per
     * element. The bounding box uses X for longitude and Y for latitude, so minXCord is the
     * western edge.
     */
    @GET("place?status=published")
    fun getPlaces(
        @Header("Authorization") authorization: String,
        @Query("typeId") type: String?,
        @Query("limit") loadSize: Int?,
        @Query("pageIndex") pageIndex: Int,
        @Query("universalSearch") universalSearch: String?,
        @Query("minXCord") westernLng: Double?,
        @Query("minYCord") southernLat: Double?,
        @Query("maxXCord") easternLng: Double?,
        @Query("maxYCord") northernLat: Double?,
        @Query("orderBy") orderBy: String?,
        @Query("order") order: String?,
        @Query("services") services: List<String>?,
        @Query("positionLatitude") positionLat: Double?,
        @Query("positionLongitude") positionLng: Double?,
    ): Single<PagedListDto<PlaceListItemDto>>

    @GET("place/services")
    fun getServices(
        @Header("Authorization") authorization: String,
        @Query("typeId") type: String,
    ): Single<List<String>>

    /**
     * Posting and deleting a review both use the same review path keyed by the object's guid, and
     * both report only success or failure.
     */
    @POST("review/{objectGuid}")
    fun postRating(
        @Header("Authorization") authorization: String,
        @Path("objectGuid") objectGuid: String,
        @Body postRating: UserRatingDto
    ): Completable

    @DELETE("review/{objectGuid}")
    fun deleteRating(
        @Header("Authorization") authorization: String,
        @Path("objectGuid") objectGuid: String,
    ): Completable
}
