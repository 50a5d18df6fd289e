/*
 * Declares two NFT ticket calls: details for one ticket id, and getRenteZa's list for a user id.
 */
package app.remote

import com.obrevik.brineren.network.dtos.nft.NftTicketDto
import io.reactivex.rxjava3.core.Single

interface NftTicketDataSource {
    fun getNftTicketDetails(nftTicketId: String): Single<NftTicketDto>
    fun getRenteZa(userId: String): Single<List<NftTicketDto>>
}
