package app.renteza

import io.reactivex.rxjava3.core.p_2
import io.reactivex.rxjava3.core.y_2
import app.data.model.NftTicket
import app.user.LoginState

/**
 * Data access for NFT tickets and for the login state that gates them.
 */
interface NftTicketDataSource {
    fun getNftTicket(nftTicketId : String) : y_2<NftTicket>
    fun observeSession() : p_2<LoginState>
}
