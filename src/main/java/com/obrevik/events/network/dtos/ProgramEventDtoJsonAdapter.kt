/*
 * Converts ProgramEventDto to and from a JSON object whose keys use names such as NetEvent_Id and
 * EventDate. The options table fixes an index for each key. fromJson matches each incoming name
 * against that table, reads the value with the shared Int, String or Boolean adapter into a
 * nullable local, and builds the DTO once the object closes. toJson writes the same seven keys in
 * table order. All three adapters are fetched from the Moshi instance once, at construction.
 */
package com.obrevik.events.network.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class ProgramEventDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ProgramEventDto>() {
    /**
     * Index order matters here: selectName returns the position of a matched key, so the when
     * branches 0 to 6 in fromJson must follow this list. For example, EventDate is index 3 and
     * lands in eventDate.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("NetEvent_Id", "Event_Id",
        "EventStatus_Id", "EventDate", "LastAvailableTickets", "TicketAvailable", "NetAudit_Id")

    /**
     * One Int adapter serves all five integer properties, not just netEventId.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "netEventId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "eventDate")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
        emptySet(), "ticketAvailable")

    override fun toString(): String = "GeneratedJsonAdapter(" + "ProgramEventDto" + ")"
    override fun fromJson(reader: JsonReader): ProgramEventDto {
        // Each local stays null until its key is read, which is how a missing key is detected
        // after the loop. A repeated key simply overwrites the earlier value.
        var netEventId: Int? = null
        var eventId: Int? = null
        var eventStatusId: Int? = null
        var eventDate: String? = null
        var lastAvailableTickets: Int? = null
        var ticketAvailable: Boolean? = null
        var netAuditId: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key that is present but yields null fails here at once, naming both the
                // property and the JSON key. An absent key is caught only after the loop.
                0 -> netEventId = intAdapter.fromJson(reader) ?: throw
                        unexpectedNull("netEventId", "NetEvent_Id", reader)
                1 -> eventId = intAdapter.fromJson(reader) ?: throw unexpectedNull("eventId",
                        "Event_Id", reader)
                2 -> eventStatusId = intAdapter.fromJson(reader) ?: throw
                        unexpectedNull("eventStatusId", "EventStatus_Id", reader)
                3 -> eventDate = stringAdapter.fromJson(reader) ?: throw unexpectedNull("eventDate",
                        "EventDate", reader)
                4 -> lastAvailableTickets = intAdapter.fromJson(reader) ?: throw
                        unexpectedNull("lastAvailableTickets", "LastAvailableTickets", reader)
                5 -> ticketAvailable = booleanAdapter.fromJson(reader) ?: throw
                        unexpectedNull("ticketAvailable", "TicketAvailable", reader)
                6 -> netAuditId = intAdapter.fromJson(reader) ?: throw unexpectedNull("netAuditId",
                        "NetAudit_Id", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue discards the whole value, including a nested object or array, so a
                    // key such as "Extra": {"a": 1} is passed over and the next hasNext sees the
                    // following key.
                    reader.skipValue()
                }
            }
        }
        // endObject must run before the checks below so the reader sits past the closing brace.
        // Then each required value that stayed null raises missingProperty, checked in constructor
        // argument order.
        reader.endObject()
        return ProgramEventDto(
            netEventId = netEventId ?: throw missingProperty("netEventId", "NetEvent_Id", reader),
            eventId = eventId ?: throw missingProperty("eventId", "Event_Id", reader),
            eventStatusId = eventStatusId ?: throw missingProperty("eventStatusId",
                    "EventStatus_Id", reader),
            eventDate = eventDate ?: throw missingProperty("eventDate", "EventDate", reader),
            lastAvailableTickets = lastAvailableTickets ?: throw
                    missingProperty("lastAvailableTickets", "LastAvailableTickets", reader),
            ticketAvailable = ticketAvailable ?: throw
                    missingProperty("ticketAvailable", "TicketAvailable", reader),
            netAuditId = netAuditId ?: throw missingProperty("netAuditId", "NetAudit_Id", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ProgramEventDto?) {
        if (value_ == null) {
            // A null DTO is refused outright rather than written as JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are always written in this fixed order, whatever order they arrived in. Every
        // property is written because none of them is nullable.
        writer.beginObject()
        writer.name("NetEvent_Id")
        intAdapter.toJson(writer, value_.netEventId)
        writer.name("Event_Id")
        intAdapter.toJson(writer, value_.eventId)
        writer.name("EventStatus_Id")
        intAdapter.toJson(writer, value_.eventStatusId)
        writer.name("EventDate")
        stringAdapter.toJson(writer, value_.eventDate)
        writer.name("LastAvailableTickets")
        intAdapter.toJson(writer, value_.lastAvailableTickets)
        writer.name("TicketAvailable")
        booleanAdapter.toJson(writer, value_.ticketAvailable)
        writer.name("NetAudit_Id")
        intAdapter.toJson(writer, value_.netAuditId)
        writer.endObject()
    }
}
