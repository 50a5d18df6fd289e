/*
 * Declares the Retrofit calls for a vehicle list: a fetch that emits the decoded vehicles once,
 * and add, update and delete calls returned as Completable, which report only success or failure.
 * Each call takes the Authorization header value from the caller.
 */
package com.obrevik.nmfrcommon.network

import com.obrevik.nmfrcommon.network.dto.NmfrVehicleDto
import com.obrevik.nmfrcommon.network.dto.NmfrVehicleRequestDto
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface NmfrVehicleWebService {

    /**
     * "." resolves to the base URL itself, because Retrofit requires the base URL to end with a
     * slash.
     */
    @GET(".")
    fun getVehicleList(@Header("Authorization") authorization : String): Single<List<NmfrVehicleDto>>

    @POST(".")
    fun addVehicle(@Header("Authorization") authorization : String, @Body vehicleRequestDto: NmfrVehicleRequestDto): Completable

    /**
     * The vehicle id becomes one path segment under the base URL.
     */
    @PUT("{vehicleId}")
    fun updateVehicle(@Header("Authorization") authorization : String, @Path("vehicleId") vehicleId: String, @Body vehicleRequestDto: NmfrVehicleRequestDto): Completable

    @DELETE("{vehicleId}")
    fun deleteVehicle(@Header("Authorization") authorization : String, @Path("vehicleId") vehicleId: String): Completable
}
