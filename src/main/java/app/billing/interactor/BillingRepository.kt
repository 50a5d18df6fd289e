/*
 * Contract for loading billing information once as a list and for streaming the current login
 * state.
 */
package app.billing.interactor

import app.billing.model.BillingInformation
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import session.LoginState

interface BillingRepository {

    fun observeBillingInformation(): Single<List<BillingInformation>>

    fun observeCurrentUser(): Observable<LoginState>
}
