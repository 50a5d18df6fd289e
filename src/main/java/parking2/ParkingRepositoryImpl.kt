package parking2

import app.coupon.service.CouponValidationService
import app.parking.model.GeoZone
import app.parking.model.ParkingResponse
import app.parking.model.ParkingStatusResponse
import app.parking.model.StopParkingRequest
import app.tickets2.TicketStore
import com.obrevik.galbenix.network.dto.GeoZoneInfoDto
import com.obrevik.galbenix.network.dto.ParkingResponseDto
import com.obrevik.galbenix.network.dto.ParkingStatusResponseDto
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import parking.ParkingApi
import parking.mapper.toDomain
import parking.mapper.toDto

class ParkingRepositoryImpl(
    private val userService: CouponValidationService,
    private val galbeNixService: ParkingApi,
    private val dailyTicketRepository: TicketStore,
) :
    ParkingRepository {

    /**
     * This is a getter, so each read returns the service's state at that moment rather than a
     * value captured at construction.
     */
    override val loginState
        get() = userService.state

    /**
     * subscribeOn applies to the whole chain, so the network request and the mapping both run on
     * an IO thread; callers receive results there unless they observe on another scheduler.
     */
    override fun getParkingStatus(parkingTransactionId: String): Single<ParkingStatusResponse> {
        return galbeNixService.getParkingStatus(parkingTransactionId)
            .map { toParkingStatus(it) }
            .subscribeOn(Schedulers.io())
    }

    override fun getParkingInfo(parkingTransactionId: String): Single<ParkingResponse> {
        return galbeNixService.getParkingTransaction(parkingTransactionId)
            .map { toParkingInfo(it) }
            .subscribeOn(Schedulers.io())
    }

    override fun stopParking(stopParkingRequest: StopParkingRequest): Single<ParkingStatusResponse> {
        return galbeNixService.stopParking(
            stopParkingRequest.toDto()
        ).map { toStopResult(it) }
            .subscribeOn(Schedulers.io())
    }

    override fun getZoneInfo(zoneCode: String): Single<GeoZone> {
        return galbeNixService.getGeoZoneInfo(zoneCode)
            .map { toZoneInfo(it) }
            .subscribeOn(Schedulers.io())
    }

    private fun toParkingInfo(parkingResponse: ParkingResponseDto): ParkingResponse {
        return parkingResponse.toDomain()
    }

    private fun toParkingStatus(parkingStatus: ParkingStatusResponseDto): ParkingStatusResponse {
        return parkingStatus.toDomain()
    }

    private fun toZoneInfo(geoZoneInfo: GeoZoneInfoDto): GeoZone {
        return geoZoneInfo.toDomain()
    }

    private fun toStopResult(parkingStatusResponse: ParkingStatusResponseDto): ParkingStatusResponse {
        return parkingStatusResponse.toDomain()
    }

    /**
     * Writes the id to the ticket store through saveTransaction; hasParking queries the same store
     * with hasTransaction.
     */
    override fun removeParking(parkingTransactionId: String) {
        dailyTicketRepository.saveTransaction(parkingTransactionId)
    }

    override fun hasParking(parkingTransactionId: String): Boolean {
        return dailyTicketRepository.hasTransaction(parkingTransactionId)
    }
}
