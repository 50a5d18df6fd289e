package app.parking2

import app.billing.BillingService
import app.billing.model.BillingInformation
import app.coupon.service.CouponValidationService
import session.LoginState
import app.parking.model.ParkingResponse
import app.parking.model.ParkingStatusResponse
import app.parking.model.StartParkingRequest
import option.Option
import com.obrevik.billing.network.dto.BillingInformationDto
import com.obrevik.galbenix.network.dto.ParkingResponseDto
import com.obrevik.galbenix.network.dto.ParkingStatusResponseDto
import billing.toBillingInformationModel
import parking.ParkingApi
import parking.mapper.toDomain
import parking.mapper.toDto
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Keeps no state of its own; every result comes from the injected collaborators.
 */
class ParkingRepositoryImpl(
    private val userService: CouponValidationService,
    private val galbeNixService: ParkingApi,
    private val billingService: BillingService,
) : ParkingRepository {

    private fun toParkingTransaction(parkingTransactionDto: ParkingResponseDto): ParkingResponse {
        return parkingTransactionDto.toDomain()
    }

    private fun toParkingStatus(parkingStatusDto: ParkingStatusResponseDto): ParkingStatusResponse {
        return parkingStatusDto.toDomain()
    }

    /**
     * Maps item by item, keeping order and size; an empty DTO list gives an empty result.
     */
    private fun toBillingInfoList(billingInfoDtoList: List<BillingInformationDto>): List<BillingInformation> {
        return billingInfoDtoList.map { it.toBillingInformationModel() }
    }

    /**
     * Returns userService.state as is, without subscribeOn, so subscription happens on whatever
     * thread the subscriber uses.
     */
    override fun getCurrentUser(): Observable<LoginState> {
        return userService.state
    }

    /**
     * An error from the API call skips the map step and reaches the subscriber as the Single's
     * error.
     */
    override fun getParkingTransaction(parkingTransactionId: String): Single<ParkingResponse> {
        return galbeNixService.getParkingTransaction(parkingTransactionId)
            .map { toParkingTransaction(it) }
            .subscribeOn(Schedulers.io())
    }

    override fun setLastUsedBilling(userId: String, billingId: String): Completable {
        return billingService.setLastUsedBilling(userId, billingId)
            .subscribeOn(Schedulers.io())
    }

    /**
     * Passes the billing service's Option through without mapping it.
     */
    override fun getLastUsedBilling(userId: String): Single<Option<String>> {
        return billingService.getLastUsedBilling(userId)
            .subscribeOn(Schedulers.io())
    }

    override fun getBillingInformation(): Single<List<BillingInformation>> {
        return billingService.getBillingInformationList()
            .map { toBillingInfoList(it) }
            .subscribeOn(Schedulers.io())
    }

    /**
     * request.toDto() runs as soon as this method is called, before anything subscribes; only the
     * subscription is moved to the io scheduler.
     */
    override fun startParking(request: StartParkingRequest): Single<ParkingStatusResponse> {
        return galbeNixService.startParking(request.toDto())
            .map { toParkingStatus(it) }
            .subscribeOn(Schedulers.io())
    }
}
