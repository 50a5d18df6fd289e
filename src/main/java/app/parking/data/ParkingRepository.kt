package app.parking.data

import app.coupon.service.CouponValidationService
import parking.ParkingApi
import parking.mapper.toDomain
import app.parking.model.ParkingStatusResponse
import com.obrevik.galbenix.network.dto.ParkingStatusResponseDto
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import session.LoginState

class ParkingRepository(
    private val userService: CouponValidationService,
    private val galbeNixService: ParkingApi
) : ParkingDataSource {

    /**
     * subscribeOn moves subscription to the IO scheduler. Results arrive off the main thread, so
     * UI callers need observeOn.
     */
    override fun getParkingStatus(parkingTransactionId: String): Single<ParkingStatusResponse> {
        return galbeNixService.getParkingStatus(parkingTransactionId)
            .map { mapToParkingStatus(it) }
            .subscribeOn(Schedulers.io())
    }

     private fun mapToParkingStatus(dto: ParkingStatusResponseDto): ParkingStatusResponse {
        return dto.toDomain()
     }

    /**
     * Returns the service's own Observable, so its threading and replay behaviour are unchanged.
     */
    override fun getCurrentUser(): Observable<LoginState> {
        return userService.state
    }
}
