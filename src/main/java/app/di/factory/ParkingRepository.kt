/*
 * Implements ParkingDataSource by requesting a parking transaction from ParkingApi and mapping the
 * network DTO to the domain ParkingResponse. Session state is passed straight through from the
 * coupon validation service's state stream.
 */
package app.di.factory

import app.coupon.service.CouponValidationService
import app.parking.model.ParkingResponse
import session.LoginState
import com.obrevik.galbenix.network.dto.ParkingResponseDto
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import parking.ParkingApi
import parking.mapper.toDomain

class ParkingRepository(private val userService: CouponValidationService, private val galbeNixService: ParkingApi) : ParkingDataSource {

    override fun getParkingTransaction(parkingTransactionId : String): Single<ParkingResponse> {
        return galbeNixService.getParkingTransaction(parkingTransactionId)
                .map { dto -> toParkingDomain(dto) }
                .subscribeOn(Schedulers.io())
    }

    override fun observeSession(): Observable<LoginState> {
        return userService.state
    }

    private fun toParkingDomain(dto: ParkingResponseDto): ParkingResponse {
        return dto.toDomain()
    }

}
