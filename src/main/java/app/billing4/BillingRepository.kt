/*
 * Declares the reactive contract for billing records: deleting, adding, updating, marking one as
 * last used for a user, and observing a login state stream. Adding returns a String in a Single,
 * while the other writes signal only completion.
 */
package app.billing4

import app.billing.model.BillingInformationRequest
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import session.LoginState

interface BillingRepository {
    fun observeBillingInfo(): Observable<LoginState>
    fun deleteBilling(billingId: String): Completable
    fun setLastUsedBilling(userId: String, billingId: String): Completable
    fun addBillingInformation(billingInformationRequest: BillingInformationRequest): Single<String>
    fun updateBillingInformation(
        billingId: String,
        billingInformationRequest: BillingInformationRequest,
    ): Completable
}
