/*
 * Implements the purchase repository on top of MetroTicketApi, CouponValidationService and
 * TicketTokenStorage. Each network call converts the domain request with a mapper object and maps
 * the response DTO back with another. Each network call also subscribes on the io scheduler, so
 * the request starts off the caller's thread. Token reads, writes and removals go straight to
 * TicketTokenStorage synchronously, and observeUser exposes the coupon service's state stream
 * unchanged.
 */
package app.purchase.repository

import app.billing2.MovePurchaseRequest
import app.billing2.MovePurchaseToDevice
import app.billing2.NewToken
import app.billing2.PurchasedProduct
import app.billing2.ValidityState
import app.coupon.service.CouponValidationService
import app.factory.TicketTokenStorage
import app.mapper2.MovePurchaseToDeviceMapper
import app.mapper2.MovePurchaseToDeviceResponseMapper
import app.mapper2.NewTokenMapper
import app.mapper2.NewTokenResponseMapper
import app.mapper2.ProductStornoPurchaseStatusResponseMapper
import app.mapper2.PurchasedProductMapper
import app.mapper2.StornoPurchaseProductMapper
import app.metro.MetroTicketApi
import com.obrevik.teldetec.network.dto.PurchasedProductDto
import option.Option
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import session.LoginState

class PurchaseRepositoryImpl(
    private val userService: CouponValidationService,
    private val ticketService: MetroTicketApi,
    private val tokenRepository: TicketTokenStorage,
) : PurchaseRepository {

    override fun observeUser(): Observable<LoginState> = userService.state

    override fun getToken(purchaseId: String): String? = tokenRepository.getToken(purchaseId)

    /**
     * Arguments are wrapped as NewToken(tokenId, purchaseId), so the order of the two strings must
     * match that constructor.
     */
    override fun saveToken(tokenId: String, purchaseId: String) {
        val newToken = NewToken(tokenId, purchaseId)
        tokenRepository.saveToken(newToken)
    }

    override fun removeToken(purchaseId: String) {
        tokenRepository.removeToken(purchaseId)
    }

    override fun movePurchaseToDevice(request: MovePurchaseToDevice) =
        ticketService.movePurchaseToDevice(MovePurchaseToDeviceMapper.toMovePurchaseToDeviceDto(request))
            .map { MovePurchaseToDeviceResponseMapper.toMovePurchaseToDeviceResponse(it) }
            .subscribeOn(Schedulers.io())

    override fun getStornoStatus(purchaseId: String) =
        ticketService.getStornoPurchaseStatus(purchaseId).map { dto ->
            ProductStornoPurchaseStatusResponseMapper.toProductStornoPurchaseStatusResponse(dto)
        }
            .subscribeOn(Schedulers.io())

    /**
     * Fetches only the products listed under the VALID state string, so a purchase in any other
     * state finds no match here.
     */
    override fun getPurchaseProduct(purchaseId: String) =
        ticketService.getPurchasedProducts(ValidityState.VALID.toString())
            .map { products -> findPurchaseProduct(purchaseId, products) }
            .subscribeOn(Schedulers.io())

    override fun newToken(request: NewToken) =
        ticketService.createNewToken(NewTokenMapper.toNewTokenDto(request)).map {
            NewTokenResponseMapper.toNewTokenResponse(it)
        }
            .subscribeOn(Schedulers.io())

    /**
     * Uses the same status-response mapper as getStornoStatus, so both calls emit the same
     * ProductStornoPurchaseStatusResponse shape.
     */
    override fun storno(request: MovePurchaseRequest) =
        ticketService.stornoPurchase(StornoPurchaseProductMapper.toStornoPurchaseProductDto(request))
            .map {
                ProductStornoPurchaseStatusResponseMapper.toProductStornoPurchaseStatusResponse(it)
            }
            .subscribeOn(Schedulers.io())

    /**
     * Picks the first product whose purchaseId matches, so later duplicates are ignored; with no
     * match, Option.of receives null.
     */
    private fun findPurchaseProduct(
        purchaseId: String,
        products: List<PurchasedProductDto>,
    ): Option<PurchasedProduct> {
        val product = products
            .firstOrNull { it.purchaseId == purchaseId }
            ?.let { PurchasedProductMapper.toPurchasedProduct(it) }
        return Option.of(product)
    }
}
