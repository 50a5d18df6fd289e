package app.billing.interactor

import app.billing.model.BillingInformation
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.y_2
import user.LoginState

interface BillingRepository {

    /**
     * Emits the user's billing entries already mapped to domain models.
     */
    fun observeBillingInformation(): y_2<List<BillingInformation>>

    fun observeCurrentUser(): Observable<LoginState>
}
