/*
 * Serves purchase status, login state and token binding by delegating to three injected services.
 * A status request goes to the ticket API, the DTO is mapped to the domain response by the mapper,
 * and the work subscribes on the IO scheduler. Login state is passed straight through from the
 * coupon validation service.
 */
package app.purchase.repository2

import session.LoginState
import app.billing2.NewToken
import app.billing2.ProductPurchaseStatusResponse
import app.coupon.service.CouponValidationService
import app.factory.TicketTokenStorage
import app.mapper2.ProductPurchaseStatusResponseMapper
import app.metro.MetroTicketApi
import com.obrevik.teldetec.network.dto.ProductPurchaseStatusResponseDto
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

class ProductPurchaseRepositoryImpl(
    private val userService: CouponValidationService,
    private val ticketService: MetroTicketApi,
    private val tokenRepository: TicketTokenStorage
) : ProductPurchaseRepository {

    override fun fetchPurchaseStatus(purchaseId: String): Single<ProductPurchaseStatusResponse> =
        ticketService.getPurchaseStatus(purchaseId)
            .map { it.toDomain() }
            .subscribeOn(Schedulers.io())

    override fun observeUser(): Observable<LoginState> = userService.state

    override fun bindToken(tokenId: String, purchaseId: String) {
        // Binding is synchronous: both ids are wrapped in a NewToken and handed to storage, with
        // nothing returned.
        tokenRepository.saveToken(NewToken(tokenId, purchaseId))
    }

    private fun ProductPurchaseStatusResponseDto.toDomain() =
        ProductPurchaseStatusResponseMapper.toProductPurchaseStatusResponse(this)
}
