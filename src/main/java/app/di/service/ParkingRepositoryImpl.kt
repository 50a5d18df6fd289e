package app.di.service

import app.coupon.service.CouponValidationService
import app.parking.model.ParkingResponse
import app.parking.model.ParkingStatusResponse
import app.parking.model.StopParkingRequest
import app.tickets2.TicketStore
import com.obrevik.galbenix.network.dto.ParkingResponseDto
import com.obrevik.galbenix.network.dto.ParkingStatusResponseDto
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import parking.ParkingApi
import parking.mapper.toDomain
import parking.mapper.toDto

/**
 * Network calls go through galbeNixService, the login state comes from userService, and local
 * ticket storage is dailyTicketRepository.
 */
class ParkingRepositoryImpl(private val userService: CouponValidationService,
                            private val galbeNixService: ParkingApi,
                            private val dailyTicketRepository: TicketStore,):
    app.di.service.ParkingRepository
{

    // subscribeOn applies to the whole chain whatever its position, so the request runs on an IO
    // thread; no observeOn is set, so results arrive there unless the caller switches threads.
    override fun getParkingStatus(parkingTransactionId: String) =
        galbeNixService.getParkingStatus(parkingTransactionId)
            .map { it.toParkingStatus() }
            .subscribeOn(Schedulers.io())

    override fun getParking(parkingTransactionId: String) =
        galbeNixService.getParkingTransaction(parkingTransactionId)
            .map { it.toParking() }
            .subscribeOn(Schedulers.io())

    override fun stopParking(stopParkingRequest: StopParkingRequest): Single<ParkingStatusResponse> {
        // Converted when stopParking is called, on the caller's thread, not when the Single is
        // subscribed.
        val requestDto = stopParkingRequest.toDto()

        return galbeNixService.stopParking(requestDto)
            .map { it.toStoppedParkingStatus() }
            .subscribeOn(Schedulers.io())
    }

    private fun ParkingResponseDto.toParking(): ParkingResponse {
        return this.toDomain()
    }

    private fun ParkingStatusResponseDto.toParkingStatus(): ParkingStatusResponse {
        return this.toDomain()
    }

    private fun ParkingStatusResponseDto.toStoppedParkingStatus(): ParkingStatusResponse {
        return this.toDomain()
    }

    override fun observeLoginState() = userService.state

    override fun removeTicket(parkingTransactionId: String) {
        // The id is recorded through saveTransaction; what that does with it is up to TicketStore.
        dailyTicketRepository.saveTransaction(parkingTransactionId)
    }
}
