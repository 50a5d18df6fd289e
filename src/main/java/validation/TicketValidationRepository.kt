/*
 * Implements ValidationRepository by sending each call to one collaborator. Ticket validation goes
 * to MetroTicketApi, login state to CouponValidationService, purchase tokens to
 * TicketTokenStorage, and last-shown timestamps to ShownEntriesStorage. Only validateTicket does
 * more than delegate.
 */
package validation

import app.billing2.NewToken
import app.billing2.ValidationByUser
import app.billing2.ValidationByUserResponse
import app.coupon.service.CouponValidationService
import app.factory.ShownEntriesStorage
import app.factory.TicketTokenStorage
import app.mapper2.ValidationByUserMapper.toValidationByUserDto
import app.mapper2.ValidationByUserResponseMapper.toValidationByUserResponse
import app.metro.MetroTicketApi
import com.obrevik.teldetec.network.dto.ValidationByUserResponseDto
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import session.LoginState

class TicketValidationRepository(
    private val userService: CouponValidationService,
    private val productService: MetroTicketApi,
    private val tokenRepository: TicketTokenStorage,
    private val lastShownRepository: ShownEntriesStorage,
) : ValidationRepository {

    override fun validateTicket(request: ValidationByUser): Single<ValidationByUserResponse> {
        // The request is converted to a DTO before the call, and the response DTO is mapped back
        // to ValidationByUserResponse. subscribeOn(Schedulers.io()) moves the subscription off the
        // caller's thread.
        return productService.validateByUser(request.toValidationByUserDto())
            .map { it.toValidationByUserResponse() }
            .subscribeOn(Schedulers.io())
    }

    override fun observeUser(): Observable<LoginState> {
        // Returns the service's stream as it is, with no scheduler applied, so emissions arrive on
        // whatever thread the service uses.
        return userService.state
    }

    override fun getTokenForPurchase(purchaseId: String): String? {
        return tokenRepository.getToken(purchaseId)
    }

    override fun saveToken(tokenId: String, purchaseId: String) {
        // tokenId and purchaseId go into NewToken in the same order as the parameters.
        tokenRepository.saveToken(NewToken(tokenId, purchaseId))
    }

    override fun getLastShownTime(purchaseId: String, validationCode: String): Long? {
        return lastShownRepository.getShownEntryTimestamp(purchaseId, validationCode)
    }

    override fun saveLastShownTime(purchaseId: String, validationCode: String, timestamp: Long) {
        lastShownRepository.putShownEntry(purchaseId, validationCode, timestamp)
    }
}
