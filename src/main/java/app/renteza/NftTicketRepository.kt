/*
 * Loads an NFT ticket from the remote NFT service and converts the DTO with toTicketModel, while
 * session state is passed through from the coupon validation service. The remote type is aliased
 * on import because its name clashes with this package's interface.
 */
package app.renteza

import app.coupon.service.CouponValidationService
import app.data.model.NftTicket
import app.nft.mapping.toTicketModel
import app.remote.NftTicketDataSource as NftTicketService
import session.LoginState
import com.obrevik.brineren.network.dtos.nft.NftTicketDto
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

class NftTicketRepository(private val userService: CouponValidationService, private val nftService: NftTicketService) : NftTicketDataSource {

    override fun getNftTicket(nftTicketId : String): Single<NftTicket> {
        return nftService.getNftTicketDetails(nftTicketId)
                .map { dto -> toTicketDomain(dto) }
                .subscribeOn(Schedulers.io())
    }

    override fun observeSession(): Observable<LoginState> {
        return userService.state
    }

    private fun toTicketDomain(dto: NftTicketDto): NftTicket {
        return dto.toTicketModel()
    }

}
