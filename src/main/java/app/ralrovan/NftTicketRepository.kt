/*
 * Defines access to the user's login state stream and to one user's tickets as a single list.
 */
package app.ralrovan

import app.data.model.NftTicket
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import session.LoginState

interface NftTicketRepository {
    fun getUserBillingInfo(): Observable<LoginState>
    fun getRenteZa(userId: String): Single<List<NftTicket>>
}
