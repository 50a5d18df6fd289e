/*
 * Implements ParkingRepository by splitting the work between two backends. Remote calls go through
 * galbeNixService and return DTOs, which are mapped to domain models. Local transaction
 * bookkeeping is delegated to dailyTicketRepository. Each remote method returns a Single that does
 * nothing until it is subscribed, and subscribeOn(Schedulers.io()) runs the network call on the IO
 * scheduler whatever thread subscribes. Login state is passed straight through from userService.
 */
package parking.repository

import app.coupon.service.CouponValidationService
import app.parking.model.ParkingResponse
import app.parking.model.ParkingStatus
import app.parking.model.ParkingStatusResponse
import app.parking.model.StopParkingRequest
import app.tickets2.TicketStore
import session.LoginState
import com.obrevik.galbenix.network.dto.ParkingResponseDto
import com.obrevik.galbenix.network.dto.ParkingStatusResponseDto
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import parking.ParkingApi
import parking.mapper.toDomain
import parking.mapper.toDto

class ParkingRepositoryImpl(
    private val userService: CouponValidationService,
    private val galbeNixService: ParkingApi,
    private val dailyTicketRepository: TicketStore
) : ParkingRepository {

    override fun getLoginState(): Observable<LoginState> = userService.state

    /**
     * Mapping runs after the response arrives, so an exception thrown while mapping ends the
     * Single with an error, just as a failed request does.
     */
    override fun getParkingStatus(parkingTransactionId: String): Single<ParkingStatusResponse> {
        return galbeNixService.getParkingStatus(parkingTransactionId)
            .map(::mapResponse)
            .subscribeOn(Schedulers.io())
    }

    override fun getParkingsByStatus(parkingStatus: ParkingStatus): Single<List<ParkingResponse>> {
        // The status enum is sent as its toString() text, so renaming a ParkingStatus constant
        // changes the query value sent to the API.
        return galbeNixService.getParkingsByStatus(parkingStatus.toString())
            .map(::mapResponses)
            .subscribeOn(Schedulers.io())
    }

    override fun stopParking(stopParkingRequest: StopParkingRequest): Single<ParkingStatusResponse> {
        // The request is converted to its DTO form before the call, and the response goes through
        // the same mapping as getParkingStatus.
        return galbeNixService.stopParking(stopParkingRequest.toDto())
            .map(::mapResponse)
            .subscribeOn(Schedulers.io())
    }

    override fun removeParkingTransaction(parkingTransactionId: String) {
        dailyTicketRepository.saveTransaction(parkingTransactionId)
    }

    override fun hasParkingTransaction(parkingTransactionId: String) =
        dailyTicketRepository.hasTransaction(parkingTransactionId)

    override fun clearDailyTickets() {
        dailyTicketRepository.clearExpired()
    }

    private fun mapResponses(list: List<ParkingResponseDto>): List<ParkingResponse> =
        list.map(::mapResponse)

    /**
     * Both overloads share the name mapResponse, and each ::mapResponse reference picks one by the
     * expected parameter type: ParkingResponseDto inside mapResponses, ParkingStatusResponseDto in
     * the Single chains.
     */
    private fun mapResponse(dto: ParkingResponseDto): ParkingResponse =
        dto.toDomain()

    private fun mapResponse(dto: ParkingStatusResponseDto): ParkingStatusResponse =
        dto.toDomain()
}
