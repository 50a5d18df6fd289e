/*
 * Declares the Retrofit endpoints for cities, parking zones and parking transactions. Every method
 * takes the Authorization header value exactly as the caller builds it. Each returns an RxJava
 * Single that emits one decoded body or an error. The zone lookups differ only in how the zone is
 * chosen: by a GPS circle, a zone code, a city name, or no argument at all. The parking calls
 * prepare, start, stop, query and list transactions.
 */
package com.obrevik.galbenix.network

import com.obrevik.galbenix.network.dto.GeoZoneInfoDto
import com.obrevik.galbenix.network.dto.ParkingResponseDto
import com.obrevik.galbenix.network.dto.ParkingStatusResponseDto
import com.obrevik.galbenix.network.dto.ParkingZoneDto
import com.obrevik.galbenix.network.dto.PrepareParkingRequestDto
import com.obrevik.galbenix.network.dto.PrepareParkingResponseDto
import com.obrevik.galbenix.network.dto.StartParkingRequestDto
import com.obrevik.galbenix.network.dto.StopParkingRequestDto
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface GalbeNixWebService {

    @GET(value = "cities")
    fun getCities(@Header("Authorization") authorization: String): Single<List<String>>

    /**
     * Latitude and longitude are sent as decimal query values and radius as a whole number;
     * nothing here fixes the unit of radius.
     */
    @GET(value = "zones/gps")
    fun getZonesByGps(@Header("Authorization") authorization: String,
                      @Query("latitude") latitude: Double,
                      @Query("longitude") longitude: Double,
                      @Query("radius") radius: Int): Single<ParkingZoneDto>

    /**
     * Retrofit URL-encodes zoneCode before it replaces the path segment, unlike cityName below.
     */
    @GET(value = "zones/zoneCode/{zoneCode}")
    fun getZone(@Header("Authorization") authorization: String,
                @Path("zoneCode") zoneCode: String): Single<GeoZoneInfoDto>

    @GET(value = "zones/city/{cityName}")
    fun getZonesByCity(@Header("Authorization") authorization: String,
                       @Path(value = "cityName", encoded = true) cityName: String)
            : Single<ParkingZoneDto>

    @GET(value = "zones/onsite")
    fun getZones(@Header("Authorization") authorization: String): Single<ParkingZoneDto>


    @POST(value = "parking/prepare")
    fun prepareParking(@Header("Authorization") authorization: String,
                       @Body request: PrepareParkingRequestDto): Single<PrepareParkingResponseDto>

    @POST(value = "parking/start")
    fun startParking(@Header("Authorization") authorization: String,
                     @Body request: StartParkingRequestDto): Single<ParkingStatusResponseDto>

    @POST(value = "parking/stop")
    fun stopParking(@Header("Authorization") authorization: String,
                    @Body request: StopParkingRequestDto): Single<ParkingStatusResponseDto>

    /**
     * Here the transaction id is sent as a query parameter, while getParking at the end of the
     * interface passes it as a path segment.
     */
    @GET(value = "parking/status")
    fun getParkingStatus(@Header("Authorization") authorization: String,
                         @Query("parkingTransactionID") parkingTransactionID: String)
            : Single<ParkingStatusResponseDto>


    /**
     * parkingStatus is sent as a free string, and the interface does not limit which values the
     * caller may pass.
     */
    @GET(value = "parking")
    fun getParkings(@Header("Authorization") authorization: String,
                    @Query("parkingStatus") parkingStatus: String)
            : Single<List<ParkingResponseDto>>

    @GET(value = "parking/{parkingTransactionId}")
    fun getParking(@Header("Authorization") authorization: String,
                   @Path("parkingTransactionId") parkingTransactionId: String): Single<ParkingResponseDto>

}
