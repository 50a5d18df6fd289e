/*
 * Declares the remote parking calls: looking up cities and zones, reading parking transactions and
 * their status, and preparing, starting and stopping parking. Every call returns an RxJava Single
 * of network DTOs, so each yields one result or one error.
 */
package parking

import com.obrevik.galbenix.network.dto.GeoZoneInfoDto
import com.obrevik.galbenix.network.dto.ParkingResponseDto
import com.obrevik.galbenix.network.dto.ParkingStatusResponseDto
import com.obrevik.galbenix.network.dto.ParkingZoneDto
import com.obrevik.galbenix.network.dto.PrepareParkingRequestDto
import com.obrevik.galbenix.network.dto.PrepareParkingResponseDto
import com.obrevik.galbenix.network.dto.StartParkingRequestDto
import com.obrevik.galbenix.network.dto.StopParkingRequestDto
import io.reactivex.rxjava3.core.Single

interface ParkingApi {
    fun getCityNames(): Single<List<String>>
    fun getGeoZoneInfo(zoneCode: String): Single<GeoZoneInfoDto>
    /**
     * Lookups by city name, the current zone and nearby coordinates share the one ParkingZoneDto
     * type.
     */
    fun getParkingZones(cityName: String): Single<ParkingZoneDto>
    fun getCurrentParkingZone(): Single<ParkingZoneDto>
    fun getNearbyParkingZones(latitude: Double, longitude: Double, radius: Int): Single<ParkingZoneDto>
    fun getParkingsByStatus(parkingStatus: String): Single<List<ParkingResponseDto>>
    /**
     * getParkingStatus, startParking and stopParking return the same status DTO, while
     * getParkingTransaction returns the parking DTO.
     */
    fun getParkingStatus(parkingTransactionId: String): Single<ParkingStatusResponseDto>
    fun getParkingTransaction(parkingTransactionId: String): Single<ParkingResponseDto>
    fun startParking(request: StartParkingRequestDto): Single<ParkingStatusResponseDto>
    fun stopParking(stopParkingRequest: StopParkingRequestDto): Single<ParkingStatusResponseDto>
    fun prepareParking(request: PrepareParkingRequestDto): Single<PrepareParkingResponseDto>
}
