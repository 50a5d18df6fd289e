/*
 * Reads and writes StemXTicketDto with Moshi's streaming JsonReader and JsonWriter. fromJson looks
 * up each incoming key in a fixed options table by index, holds values in local nullable slots,
 * and skips keys it does not know. Once the object closes, it builds the DTO and throws if any of
 * the four required strings never arrived. toJson writes all ten keys in a fixed order, and three
 * delegate adapters resolved once in the constructor are shared by both directions.
 */
package com.obrevik.brineren.network.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class StemXTicketDtoJsonAdapter(moshi: Moshi) : JsonAdapter<StemXTicketDto>() {

    /**
     * The order of names here must match the when branches in fromJson, because selectName returns
     * a position in this list; for example "qrCode" is index 5 and fills _barcode.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "programId", "eventId", "eventName", "eventStartDate", "qrCode", "auditoriumName", "auditoriumAddress", "priceCategoryName", "nftTicketId")
    /**
     * All four required string fields share this adapter, and fromJson throws right away if it
     * yields null.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "id")
    /**
     * All five optional string fields share this adapter, so a JSON null or a missing key both
     * leave the property null.
     */
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "eventDate")
    private val nullableStemXAuditAddressDtoAdapter = moshi.adapter<StemXAuditAddressDto?>(StemXAuditAddressDto::class.java, emptySet(), "auditAddress")

    /**
     * Each slot starts as null so that a key never seen can be caught after the loop. A key that
     * appears twice keeps its last value.
     */
    override fun fromJson(reader: JsonReader): StemXTicketDto {
        var _id: String? = null
        var _programId: String? = null
        var _eventId: String? = null
        var _eventName: String? = null
        var _eventDate: String? = null
        var _barcode: String? = null
        var _auditName: String? = null
        var _auditAddress: StemXAuditAddressDto? = null
        var _priceCategoryName: String? = null
        var _nftTicketId: String? = null
        // Throws if the next token is not the start of an object, so a bare value or array is
        // rejected.
        reader.beginObject()
        while (reader.hasNext()) {
            // For a name not in options, selectName returns -1 and leaves that name unread, so the
            // -1 branch has to consume it.
            when (reader.selectName(options)) {
                // An explicit JSON null for a required field fails here at once, while a missing
                // key fails only when the object is built below.
                0 -> _id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> _programId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("programId", "programId", reader)
                2 -> _eventId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("eventId", "eventId", reader)
                3 -> _eventName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("eventName", "eventName", reader)
                4 -> _eventDate = nullableStringAdapter.fromJson(reader)
                5 -> _barcode = nullableStringAdapter.fromJson(reader)
                6 -> _auditName = nullableStringAdapter.fromJson(reader)
                7 -> _auditAddress = nullableStemXAuditAddressDtoAdapter.fromJson(reader)
                8 -> _priceCategoryName = nullableStringAdapter.fromJson(reader)
                9 -> _nftTicketId = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Both the name and its whole value must be skipped, or the next hasNext and
                    // selectName would read from the wrong position.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace so that a reader owned by an enclosing adapter stays in the
        // right place.
        reader.endObject()
        // The required-field checks run only after the whole object has been read, so the error
        // names the first missing field in this order (id, programId, eventId, eventName).
        return StemXTicketDto(
            id = _id ?: throw Util.missingProperty("id", "id", reader),
            programId = _programId ?: throw Util.missingProperty("programId", "programId", reader),
            eventId = _eventId ?: throw Util.missingProperty("eventId", "eventId", reader),
            eventName = _eventName ?: throw Util.missingProperty("eventName", "eventName", reader),
            eventDate = _eventDate,
            barcode = _barcode,
            auditName = _auditName,
            auditAddress = _auditAddress,
            priceCategoryName = _priceCategoryName,
            nftTicketId = _nftTicketId
        )
    }

    /**
     * Key names and order are fixed here and mirror the options table, so the output can be read
     * back by fromJson.
     */
    override fun toJson(writer: JsonWriter, value: StemXTicketDto?) {
        // Rejects a null top-level value; callers that need nulls must wrap the adapter in
        // nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("programId")
        stringAdapter.toJson(writer, value.programId)
        writer.name("eventId")
        stringAdapter.toJson(writer, value.eventId)
        writer.name("eventName")
        stringAdapter.toJson(writer, value.eventName)
        writer.name("eventStartDate")
        nullableStringAdapter.toJson(writer, value.eventDate)
        writer.name("qrCode")
        nullableStringAdapter.toJson(writer, value.barcode)
        writer.name("auditoriumName")
        nullableStringAdapter.toJson(writer, value.auditName)
        writer.name("auditoriumAddress")
        nullableStemXAuditAddressDtoAdapter.toJson(writer, value.auditAddress)
        writer.name("priceCategoryName")
        nullableStringAdapter.toJson(writer, value.priceCategoryName)
        writer.name("nftTicketId")
        nullableStringAdapter.toJson(writer, value.nftTicketId)
        writer.endObject()
    }

    /**
     * Gives a readable label such as GeneratedJsonAdapter(StemXTicketDto) for logs and error
     * messages.
     */
    override fun toString(): String = buildString(36) { append("GeneratedJsonAdapter(").append("StemXTicketDto").append(')') }
}
