/*
 * Data model for an NFT ticket read from JSON, holding ticket, event, venue, issuance and
 * blockchain link details. Dates and URLs are kept as plain strings, with no parsing here.
 */
package com.obrevik.brineren.network.dtos.nft

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Six properties are non-nullable with no defaults: nftTicketId, nftType, eventStartDate,
 * dateOfIssuance, blockchainUrl and blockExplorerUrl. JSON without any of them cannot be turned
 * into this type.
 */
@JsonClass(generateAdapter = true)
data class NftTicketDto (
    @Json(name = "nftTicketId")
    val nftTicketId: String,
    @Json(name = "nftType")
    val nftType: String,
    @Json(name = "ticketType")
    val ticketType: String?,
    @Json(name = "userName")
    val userName: String?,
    @Json(name = "eventName")
    val eventName: String?,
    @Json(name = "eventStartDate")
    val eventStartDate: String,
    @Json(name = "venue")
    val venue: String?,
    @Json(name = "seat")
    val seat: String?,
    @Json(name = "address")
    val address: String?,
    @Json(name = "issuer")
    val issuer: String?,
    @Json(name = "dateOfIssuance")
    val dateOfIssuance: String,
    @Json(name = "blockchainUrl")
    val blockchainUrl: String,
    @Json(name = "blockExplorerUrl")
    val blockExplorerUrl: String
)
