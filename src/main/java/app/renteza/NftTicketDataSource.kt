/*
 * Contract for loading one NFT ticket by id as a Single, and for observing changes to the login
 * state.
 */
package app.renteza

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import app.data.model.NftTicket
import session.LoginState

interface NftTicketDataSource {
    fun getNftTicket(nftTicketId : String) : Single<NftTicket>
    fun observeSession() : Observable<LoginState>
}
