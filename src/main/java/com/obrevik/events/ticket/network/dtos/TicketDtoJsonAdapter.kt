/*
 * Converts TicketDto to and from JSON by hand, matching names through a prebuilt options table
 * instead of reflection. fromJson reads each known name into a local and skips unknown names.
 * After the object closes it builds the DTO, throwing when a required field never appeared. toJson
 * writes the twelve names in a fixed order, sending optional values through the nullable adapter.
 */
package com.obrevik.events.ticket.network.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Objects

class TicketDtoJsonAdapter(moshi: Moshi) : JsonAdapter<TicketDto>() {

    /**
     * A name's position here is the index selectName returns, so the when branches in fromJson
     * depend on this order and must change with it.
     */
    private val options = JsonReader.Options.of(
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
        "TicketFileUrl",
    )

    /**
     * Shared by the four required fields.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "id")

    /**
     * Shared by the eight optional fields, where a JSON null simply leaves the value null.
     */
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "audit")

    override fun fromJson(reader: JsonReader): TicketDto {
        // Each local stays null until its name is read; for the required four, null at the end
        // means the name never appeared.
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

        reader.beginObject()

        while (reader.hasNext()) {
            // selectName returns a name's index in options, or -1 when it is not listed; for
            // example "Price" gives 5.
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null here throws at once, before the missing-property check
                    // at the end is reached.
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "id", "Product_Id", reader
                    )
                }

                1 -> {
                    programName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "programName", "ProgramName", reader
                    )
                }

                2 -> {
                    eventId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "eventId", "Event_Id", reader
                    )
                }

                3 -> {
                    venue = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "venue", "VenueName", reader
                    )
                }

                4 -> {
                    // A repeated name overwrites the earlier value, so the last occurrence wins.
                    audit = nullableStringAdapter.fromJson(reader)
                }

                5 -> {
                    price = nullableStringAdapter.fromJson(reader)
                }

                6 -> {
                    sector = nullableStringAdapter.fromJson(reader)
                }

                7 -> {
                    row = nullableStringAdapter.fromJson(reader)
                }

                8 -> {
                    seat = nullableStringAdapter.fromJson(reader)
                }

                9 -> {
                    date = nullableStringAdapter.fromJson(reader)
                }

                10 -> {
                    barcode = nullableStringAdapter.fromJson(reader)
                }

                11 -> {
                    ticketUrl = nullableStringAdapter.fromJson(reader)
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Consuming the value too leaves the reader at the next name; nested objects
                    // or arrays are skipped whole.
                    reader.skipValue()
                }
            }
        }

        // Consumes the closing brace so the caller's reader is positioned after this object.
        reader.endObject()

        // Required fields are checked in this order, so {"Product_Id":"7"} fails on programName
        // first.
        return TicketDto(
            id = id ?: throw Util.missingProperty("id", "Product_Id", reader),
            programName = programName ?: throw Util.missingProperty(
                "programName", "ProgramName", reader
            ),
            eventId = eventId ?: throw Util.missingProperty("eventId", "Event_Id", reader),
            venue = venue ?: throw Util.missingProperty("venue", "VenueName", reader),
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
        // Rebinding as non-null lets the property reads below go without null checks.
        val value = Objects.requireNonNull<TicketDto>(value, "value_ was null! Wrap in .nullSafe() to write nullable values.")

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
     * 31 is the exact length of the resulting text.
     */
    override fun toString() = buildString(31) { append("GeneratedJsonAdapter(").append("TicketDto").append(')') }
}
