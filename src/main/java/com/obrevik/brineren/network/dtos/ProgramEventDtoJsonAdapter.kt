/*
 * Converts JSON event objects to ProgramEventDto and back, with all seven keys required and
 * non-null. fromJson collects values into nullable locals while matching keys against the options
 * table, and it skips unknown keys. It builds the object only once every key has been seen. toJson
 * writes the keys in the same fixed order. Three delegate adapters, for Int, String and Boolean,
 * do the value-level conversion.
 */
package com.obrevik.brineren.network.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ProgramEventDtoJsonAdapter(moshi: Moshi) : JsonAdapter<ProgramEventDto>() {
    /**
     * Positions here must match the when branches in fromJson, from "NetEvent_Id" at 0 through
     * "NetAudit_Id" at 6.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("NetEvent_Id", "Event_Id", "EventStatus_Id",
        "EventDate", "LastAvailableTickets", "TicketAvailable", "NetAudit_Id")

    /**
     * Shared by the five Int properties; like the other two delegates, its label string only tags
     * error messages.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "netEventId")
    /**
     * EventDate is read as plain text; this adapter does no date parsing or format check.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "eventDate")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
        "ticketAvailable")

    /**
     * The capacity 37 is the label's exact length: 21 prefix characters, 15 for "ProgramEventDto"
     * and one parenthesis.
     */
    override fun toString(): String = buildString(37) {
                append("GeneratedJsonAdapter(").append("ProgramEventDto").append(')') }

    /**
     * Keys may come in any order, and a repeated key overwrites the earlier value. A JSON null for
     * any key fails at once, whereas an absent key is detected only after endObject.
     */
    override fun fromJson(reader: JsonReader): ProgramEventDto {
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
                0 -> netEventId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("netEventId", "NetEvent_Id",
                        reader)
                1 -> eventId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("eventId", "Event_Id", reader)
                2 -> eventStatusId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("eventStatusId",
                        "EventStatus_Id", reader)
                3 -> eventDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("eventDate", "EventDate",
                        reader)
                4 -> lastAvailableTickets = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "lastAvailableTickets", "LastAvailableTickets", reader)
                5 -> ticketAvailable = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ticketAvailable",
                        "TicketAvailable", reader)
                6 -> netAuditId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("netAuditId", "NetAudit_Id",
                        reader)
                -1 -> {
                    // For a key outside options, selectName leaves the name unread, so both it and
                    // its whole value are skipped before the loop continues.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The first absent key in constructor order is the one reported: an object missing both
        // "Event_Id" and "NetAudit_Id" fails on eventId.
        return ProgramEventDto(
            netEventId = netEventId ?: throw Util.missingProperty("netEventId", "NetEvent_Id", reader),
            eventId = eventId ?: throw Util.missingProperty("eventId", "Event_Id", reader),
            eventStatusId = eventStatusId ?: throw Util.missingProperty("eventStatusId", "EventStatus_Id", reader),
            eventDate = eventDate ?: throw Util.missingProperty("eventDate", "EventDate", reader),
            lastAvailableTickets = lastAvailableTickets ?: throw Util.missingProperty("lastAvailableTickets",
                    "LastAvailableTickets", reader),
            ticketAvailable = ticketAvailable ?: throw Util.missingProperty("ticketAvailable", "TicketAvailable",
                    reader),
            netAuditId = netAuditId ?: throw Util.missingProperty("netAuditId", "NetAudit_Id", reader)
        )
    }

    /**
     * Mirrors fromJson's key set. Every property is non-null, so each of the seven keys always
     * carries a value, and the object itself must not be null.
     */
    override fun toJson(writer: JsonWriter, value: ProgramEventDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("NetEvent_Id")
        intAdapter.toJson(writer, value.netEventId)
        writer.name("Event_Id")
        intAdapter.toJson(writer, value.eventId)
        writer.name("EventStatus_Id")
        intAdapter.toJson(writer, value.eventStatusId)
        writer.name("EventDate")
        stringAdapter.toJson(writer, value.eventDate)
        writer.name("LastAvailableTickets")
        intAdapter.toJson(writer, value.lastAvailableTickets)
        writer.name("TicketAvailable")
        booleanAdapter.toJson(writer, value.ticketAvailable)
        writer.name("NetAudit_Id")
        intAdapter.toJson(writer, value.netAuditId)
        writer.endObject()
    }
}
