/*
 * Contract for ticket validation. It provides a login-state stream, a validation call, and
 * synchronous reads and writes of tokens per purchase and of last-shown times per purchase and
 * validation code.
 */
package validation

import app.billing2.ValidationByUser
import app.billing2.ValidationByUserResponse
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import session.LoginState

interface ValidationRepository {
    fun observeUser(): Observable<LoginState>
    fun getTokenForPurchase(purchaseId: String): String?
    fun saveToken(tokenId: String, purchaseId: String)
    fun getLastShownTime(purchaseId: String, validationCode: String): Long?
    fun validateTicket(request: ValidationByUser): Single<ValidationByUserResponse>
    fun saveLastShownTime(purchaseId: String, validationCode: String, timeMillis: Long)
}
