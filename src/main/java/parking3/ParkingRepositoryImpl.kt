/*
 * Implements the parking contract by delegating to two services. Login state comes straight from
 * the coupon validation service. The parking API does the network calls, and each DTO result is
 * converted to its domain model through mapper extension functions.
 */
package parking3

import app.coupon.service.CouponValidationService
import app.parking.model.ParkingResponse
import app.parking.model.ParkingStatusResponse
import app.parking.model.StartParkingRequest
import com.obrevik.galbenix.network.dto.ParkingResponseDto
import com.obrevik.galbenix.network.dto.ParkingStatusResponseDto
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import parking.ParkingApi
import parking.mapper.toDomain
import parking.mapper.toDto
import session.LoginState

class ParkingRepositoryImpl(
   private val userService: CouponValidationService,
   private val galbeNixService: ParkingApi
) : ParkingRepository {

    /**
     * Returns the service's stream as is, so its timing and threading are whatever that stream
     * provides.
     */
    override fun observeLoginState(): Observable<LoginState> {
        return userService.state
    }

    override fun getParkingTransaction(parkingTransactionId: String): Single<ParkingResponse> {
        // subscribeOn moves the API subscription onto the RxJava IO scheduler instead of the
        // subscriber's thread.
        return galbeNixService.getParkingTransaction(parkingTransactionId)
            .map { mapParkingResponse(it) }
            .subscribeOn(Schedulers.io())
    }

    override fun startParking(request: StartParkingRequest): Single<ParkingStatusResponse> {
        // request.toDto() runs right away on the caller's thread when startParking is called; only
        // the subscription moves to IO.
        return galbeNixService.startParking(request.toDto())
            .map { mapParkingStatus(it) }
            .subscribeOn(Schedulers.io())
    }

    private fun mapParkingResponse(dto: ParkingResponseDto): ParkingResponse =
        dto.toDomain()

    private fun mapParkingStatus(dto: ParkingStatusResponseDto): ParkingStatusResponse =
        dto.toDomain()
}
