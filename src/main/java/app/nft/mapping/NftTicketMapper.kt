/*
 * Converts a network NftTicketDto into the app's NftTicket, copying each field as is except the
 * event start and issuance dates, which go through parseDate.
 */
package app.nft.mapping

import app.data.model.NftTicket
import app.ui.parseDate
import com.obrevik.brineren.network.dtos.nft.NftTicketDto

fun NftTicketDto.toTicketModel(): NftTicket {
    return NftTicket(
        nftTicketId = nftTicketId,
        nftType = nftType,
        eventName = eventName,
        eventStartDate = parseDate(eventStartDate),
        venue = venue,
        seat = seat,
        address = address,
        ticketType = ticketType,
        issuer = issuer,
        dateOfIssuance = parseDate(dateOfIssuance),
        blockchainUrl = blockchainUrl,
        blockExplorerUrl = blockExplorerUrl
    )
}
