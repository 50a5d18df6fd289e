/*
 * Reads and writes TicketDto as JSON, translating wire keys such as "Product_Id" to property names
 * such as id. fromJson collects each value by its index in options, then checks the four required
 * keys after the object closes. toJson writes the same twelve keys in that order. Both directions
 * use the two String adapters looked up once at construction.
 */
package com.obrevik.brineren.walletflow.network.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class TicketDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TicketDto>() {

    /**
     * Positions 0 to 11 correspond one-to-one with the when branches in fromJson. Reordering this
     * list without changing those branches would store values in the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "Product_Id",
        "ProgramName",
        "Event_Id",
        "VenueName",
        "AuditName",
        "Price",
        "SectorName",
        "RowName",
        "SeatName",
        "EventDate",
        "BarCode",
        "TicketFileUrl"
    )

    /**
     * Used for id, programName, eventId and venue. A JSON null passes through it as null and is
     * rejected by the elvis in each branch.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "audit")

    override fun fromJson(reader: JsonReader): TicketDto {
        reader.beginObject()
        // These stay nullable until the checks after endObject. A key sent twice keeps its later
        // value.
        var id: String? = null
        var programName: String? = null
        var eventId: String? = null
        var venue: String? = null
        var audit: String? = null
        var price: String? = null
        var sector: String? = null
        var row: String? = null
        var seat: String? = null
        var date: String? = null
        var barcode: String? = null
        var ticketUrl: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Error messages name both sides, e.g. property "id" at JSON key "Product_Id".
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "Product_Id", reader)
                1 -> programName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("programName", "ProgramName", reader)
                2 -> eventId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("eventId", "Event_Id", reader)
                3 -> venue = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("venue", "VenueName", reader)
                4 -> audit = nullableStringAdapter.fromJson(reader)
                5 -> price = nullableStringAdapter.fromJson(reader)
                6 -> sector = nullableStringAdapter.fromJson(reader)
                7 -> row = nullableStringAdapter.fromJson(reader)
                8 -> seat = nullableStringAdapter.fromJson(reader)
                9 -> date = nullableStringAdapter.fromJson(reader)
                10 -> barcode = nullableStringAdapter.fromJson(reader)
                11 -> ticketUrl = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // The unmatched name must be consumed before its value, or the reader stays on
                    // the name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A required key that never appeared fails here with missingProperty. A key sent as null
        // already failed inside the loop.
        if (id == null) throw Util.missingProperty("id", "Product_Id", reader)
        if (programName == null) throw Util.missingProperty("programName", "ProgramName", reader)
        if (eventId == null) throw Util.missingProperty("eventId", "Event_Id", reader)
        if (venue == null) throw Util.missingProperty("venue", "VenueName", reader)
        return TicketDto(
            id = id,
            programName = programName,
            eventId = eventId,
            venue = venue,
            audit = audit,
            price = price,
            sector = sector,
            row = row,
            seat = seat,
            date = date,
            barcode = barcode,
            ticketUrl = ticketUrl
        )
    }

    override fun toJson(writer: JsonWriter, value: TicketDto?) {
        // Writing JSON null needs this adapter wrapped with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Each optional null goes through the nullable adapter. With serializeNulls off, the
        // writer leaves out both the key and the null.
        writer.beginObject()
        writer.name("Product_Id")
        stringAdapter.toJson(writer, value.id)
        writer.name("ProgramName")
        stringAdapter.toJson(writer, value.programName)
        writer.name("Event_Id")
        stringAdapter.toJson(writer, value.eventId)
        writer.name("VenueName")
        stringAdapter.toJson(writer, value.venue)
        writer.name("AuditName")
        nullableStringAdapter.toJson(writer, value.audit)
        writer.name("Price")
        nullableStringAdapter.toJson(writer, value.price)
        writer.name("SectorName")
        nullableStringAdapter.toJson(writer, value.sector)
        writer.name("RowName")
        nullableStringAdapter.toJson(writer, value.row)
        writer.name("SeatName")
        nullableStringAdapter.toJson(writer, value.seat)
        writer.name("EventDate")
        nullableStringAdapter.toJson(writer, value.date)
        writer.name("BarCode")
        nullableStringAdapter.toJson(writer, value.barcode)
        writer.name("TicketFileUrl")
        nullableStringAdapter.toJson(writer, value.ticketUrl)
        writer.endObject()
    }

    /**
     * 31 = 21 for "GeneratedJsonAdapter(" + 9 for "TicketDto" + 1 for ")".
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(")
        append("TicketDto")
        append(')')
    }
}
