/*
 * Converts an NFT ticket between a JSON object and NftTicketDto using Moshi. fromJson reads the
 * object once, matches each key to an index in options, and holds each value in a local variable.
 * Only after endObject does it check that the six required keys arrived, then it builds the DTO.
 * toJson writes all thirteen keys in the same order. Both directions share two String adapters
 * taken from the Moshi instance at construction: one for required keys and one for optional keys.
 */
package com.obrevik.brineren.network.dtos.nft

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class NftTicketDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NftTicketDto>() {

    /**
     * selectName returns a key's position in this list, so this order must match the 0 to 12
     * branches in fromJson. For example, "venue" is at position 6. Keys match only exactly, case
     * included.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "nftTicketId",
        "nftType",
        "ticketType",
        "userName",
        "eventName",
        "eventStartDate",
        "venue",
        "seat",
        "address",
        "issuer",
        "dateOfIssuance",
        "blockchainUrl",
        "blockExplorerUrl"
    )

    /**
     * Handles the six required keys. A JSON null still comes back from it as null, and each branch
     * below turns that null into an error.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "nftTicketId"
    )

    /**
     * Asks for the same String type but is typed String?, so the seven optional keys can keep a
     * JSON null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "ticketType"
    )

    override fun fromJson(reader: JsonReader): NftTicketDto {
        reader.beginObject()

        // Each value starts as null, so a required field that is still null after the loop means
        // its key never appeared. A key sent twice keeps its last value.
        var nftTicketId: String? = null
        var nftType: String? = null
        var ticketType: String? = null
        var userName: String? = null
        var eventName: String? = null
        var eventStartDate: String? = null
        var venue: String? = null
        var seat: String? = null
        var address: String? = null
        var issuer: String? = null
        var dateOfIssuance: String? = null
        var blockchainUrl: String? = null
        var blockExplorerUrl: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A required key that is present with a null value fails here with unexpectedNull,
                // e.g. "nftTicketId": null.
                0 -> nftTicketId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "nftTicketId",
                        "nftTicketId",
                        reader
                    )

                1 -> nftType = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "nftType",
                        "nftType",
                        reader
                    )

                // Optional keys treat null and absence the same way: both leave the field null.
                2 -> ticketType = nullableStringAdapter.fromJson(reader)
                3 -> userName = nullableStringAdapter.fromJson(reader)
                4 -> eventName = nullableStringAdapter.fromJson(reader)
                5 -> eventStartDate = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "eventStartDate",
                        "eventStartDate",
                        reader
                    )

                6 -> venue = nullableStringAdapter.fromJson(reader)
                7 -> seat = nullableStringAdapter.fromJson(reader)
                8 -> address = nullableStringAdapter.fromJson(reader)
                9 -> issuer = nullableStringAdapter.fromJson(reader)
                10 -> dateOfIssuance = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "dateOfIssuance",
                        "dateOfIssuance",
                        reader
                    )

                11 -> blockchainUrl = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "blockchainUrl",
                        "blockchainUrl",
                        reader
                    )

                12 -> blockExplorerUrl = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "blockExplorerUrl",
                        "blockExplorerUrl",
                        reader
                    )

                -1 -> {
                    // On a key with no match, selectName leaves the name unread, so the name is
                    // skipped before its value. Extra keys are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // Catches required keys that were never sent, which the null checks inside the loop cannot
        // see.
        if (nftTicketId == null) {
            throw Util.missingProperty("nftTicketId", "nftTicketId", reader)
        }
        if (nftType == null) {
            throw Util.missingProperty("nftType", "nftType", reader)
        }
        if (eventStartDate == null) {
            throw Util.missingProperty("eventStartDate", "eventStartDate", reader)
        }
        if (dateOfIssuance == null) {
            throw Util.missingProperty("dateOfIssuance", "dateOfIssuance", reader)
        }
        if (blockchainUrl == null) {
            throw Util.missingProperty("blockchainUrl", "blockchainUrl", reader)
        }
        if (blockExplorerUrl == null) {
            throw Util.missingProperty("blockExplorerUrl", "blockExplorerUrl", reader)
        }

        // Every required local is smart-cast to String here, because each was null-checked above.
        return NftTicketDto(
            nftTicketId = nftTicketId,
            nftType = nftType,
            ticketType = ticketType,
            userName = userName,
            eventName = eventName,
            eventStartDate = eventStartDate,
            venue = venue,
            seat = seat,
            address = address,
            issuer = issuer,
            dateOfIssuance = dateOfIssuance,
            blockchainUrl = blockchainUrl,
            blockExplorerUrl = blockExplorerUrl
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: NftTicketDto?
    ) {
        // A null DTO is rejected here. To write a JSON null, callers must wrap this adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Optional nulls go to the nullable adapter. With Moshi's default serializeNulls off, a
        // null value drops its key from the output.
        writer.beginObject()

        writer.name("nftTicketId")
        stringAdapter.toJson(writer, value.nftTicketId)

        writer.name("nftType")
        stringAdapter.toJson(writer, value.nftType)

        writer.name("ticketType")
        nullableStringAdapter.toJson(writer, value.ticketType)

        writer.name("userName")
        nullableStringAdapter.toJson(writer, value.userName)

        writer.name("eventName")
        nullableStringAdapter.toJson(writer, value.eventName)

        writer.name("eventStartDate")
        stringAdapter.toJson(writer, value.eventStartDate)

        writer.name("venue")
        nullableStringAdapter.toJson(writer, value.venue)

        writer.name("seat")
        nullableStringAdapter.toJson(writer, value.seat)

        writer.name("address")
        nullableStringAdapter.toJson(writer, value.address)

        writer.name("issuer")
        nullableStringAdapter.toJson(writer, value.issuer)

        writer.name("dateOfIssuance")
        stringAdapter.toJson(writer, value.dateOfIssuance)

        writer.name("blockchainUrl")
        stringAdapter.toJson(writer, value.blockchainUrl)

        writer.name("blockExplorerUrl")
        stringAdapter.toJson(writer, value.blockExplorerUrl)

        writer.endObject()
    }

    override fun toString(): String {
        // The capacity 34 is the exact label length: 21 for "GeneratedJsonAdapter(", 12 for
        // "NftTicketDto" and 1 for ")".
        return buildString(34) {
            append("GeneratedJsonAdapter(")
            append("NftTicketDto")
            append(')')
        }
    }
}
