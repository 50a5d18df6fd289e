/*
 * Implements PurchaseRepository by delegating to a remote ticket API, a token store, a
 * shown-entries store and the login-state stream. Remote calls map DTOs to domain objects and
 * subscribe on the io scheduler, so network work leaves the caller's thread once subscribed. No
 * observeOn is applied here, so results arrive on that io thread. Token calls and clearLastShown
 * run synchronously on the calling thread.
 */
package app.purchase

import app.billing2.MovePurchaseToDevice
import app.billing2.MovePurchaseToDeviceResponse
import app.billing2.NewToken
import app.billing2.PurchasedProduct
import app.billing2.ValidityState
import app.coupon.service.CouponValidationService
import app.factory.ShownEntriesStorage
import app.factory.TicketTokenStorage
import app.mapper2.MovePurchaseToDeviceMapper
import app.mapper2.MovePurchaseToDeviceResponseMapper
import app.mapper2.PurchasedProductMapper
import app.metro.MetroTicketApi
import com.obrevik.teldetec.network.dto.MovePurchaseToDeviceResponseDto
import com.obrevik.teldetec.network.dto.PurchasedProductDto
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import session.LoginState

class PurchaseRepositoryImpl(
    private val userService: CouponValidationService,
    private val teldeTecService: MetroTicketApi,
    private val tokenRepository: TicketTokenStorage,
    private val lastShownRepository: ShownEntriesStorage
) : PurchaseRepository {

    /**
     * Maps every DTO, then orders the results newest first by purchase time in milliseconds. For
     * example, times of 100 and 200 come out as 200, 100. Equal times keep the API's order,
     * because sortedByDescending is stable.
     */
    private fun toSortedPurchases(products: List<PurchasedProductDto>): List<PurchasedProduct> =
        products.map { PurchasedProductMapper.toPurchasedProduct(it) }
            .sortedByDescending { it.purchaseDate.time }

    private fun mapMoveResponse(dto: MovePurchaseToDeviceResponseDto): MovePurchaseToDeviceResponse =
        MovePurchaseToDeviceResponseMapper.toMovePurchaseToDeviceResponse(dto)

    override fun movePurchaseToDevice(request: MovePurchaseToDevice): Single<MovePurchaseToDeviceResponse> =
        teldeTecService
            .movePurchaseToDevice(MovePurchaseToDeviceMapper.toMovePurchaseToDeviceDto(request))
            .map(::mapMoveResponse)
            .subscribeOn(Schedulers.io())

    override fun getPurchases(productStatus: ValidityState): Single<List<PurchasedProduct>> {
        // The request value is productStatus.toString(), so changing how ValidityState renders as
        // a string changes what the API receives.
        return teldeTecService
            .getPurchasedProducts(productStatus.toString())
            .map(::toSortedPurchases)
            .subscribeOn(Schedulers.io())
    }

    override fun observeUserState(): Observable<LoginState> {
        return userService.state
    }

    override fun storeToken(tokenId: String, purchaseId: String) {
        // NewToken takes the token id first and the purchase id second, matching this method's
        // parameter order.
        tokenRepository.saveToken(NewToken(tokenId, purchaseId))
    }

    override fun removeToken(purchaseId: String) {
        tokenRepository.removeToken(purchaseId)
    }

    override fun clearLastShown() {
        lastShownRepository.removeExpiredEntries()
    }

    override fun getToken(purchaseId: String): String? {
        return tokenRepository.getToken(purchaseId)
    }
}
