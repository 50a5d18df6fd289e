/*
 * Converts between JSON objects and TopListItemDto with all thirty-one properties optional.
 * fromJson looks up each key's index in a fixed options table and reads its value through one of
 * three shared nullable delegates, for Int, String and Long. Values wait in locals until the
 * object closes, then the DTO is built directly, with no presence or null checks, so fromJson
 * fails only if the JSON is malformed or a value has the wrong type. toJson writes the thirty-one
 * keys back in the same fixed order.
 */
package com.obrevik.brineren.network.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class TopListItemDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TopListItemDto>() {
    /**
     * Thirty-one names whose positions 0 to 30 must match the when branches in fromJson and the
     * key order in toJson; selectName returns -1 for a name that is not listed, and the keys are
     * case-sensitive.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("NetEvent_Id",
            "Event_Id", "AlnoLor_Id", "NameURL", "ProgramGUID", "Program_Id", "NetVenue_Id",
            "Venue_Id", "NetAudit_Id", "Audit_Id", "EventStatus_Id", "ProgramName", "VenueName",
            "AuditName", "City", "EventDateFrom", "EventDateTo", "LastAvailableTickets",
            "TicketAvailable", "TicketAvailableProgram", "NetworkAvailable", "ArrivalOrder",
            "ShortDescription", "ProgramType_Id", "ProgramSubtype_Id", "LMRateInfo",
            "DiscountTexts", "EventDateTS", "NameDisplay", "VenueNameURL", "ThumbURL")

    /**
     * Shared by every integer key. The trailing string only labels this lookup in Moshi's error
     * messages, so reading other fields with it does not change what it parses.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "netEventId")

    /**
     * Reused for all sixteen string keys, including the ones that hold dates, so their text is
     * kept as sent.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "nameUrl")

    /**
     * Only EventDateTS uses this; reading through a Long means a value such as 3000000000, which
     * is above Int.MAX_VALUE, is accepted where the Int delegate would throw.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
            emptySet(), "eventDateTS")

    override fun toString(): String = "GeneratedJsonAdapter(" + "TopListItemDto" + ")"

    /**
     * Starting every local at null is what makes each key optional: a key that never appears
     * simply passes null to the constructor.
     */
    override fun fromJson(reader: JsonReader): TopListItemDto {
        var netEventId: Int? = null
        var eventId: Int? = null
        var alnoLorId: Int? = null
        var nameUrl: String? = null
        var programGuid: String? = null
        var programId: Int? = null
        var netVenueId: Int? = null
        var venueId: Int? = null
        var netAuditId: Int? = null
        var auditId: Int? = null
        var eventStatusId: Int? = null
        var programName: String? = null
        var venueName: String? = null
        var auditName: String? = null
        var city: String? = null
        var eventDateFrom: String? = null
        var eventDateTo: String? = null
        var lastAvailableTickets: Int? = null
        var ticketAvailable: String? = null
        var ticketAvailableProgram: String? = null
        var networkAvailable: String? = null
        var arrivalOrder: Int? = null
        var shortDescription: String? = null
        var programTypeId: Int? = null
        var programSubtypeId: Int? = null
        var lmRateInfo: Int? = null
        var discountTexts: String? = null
        var eventDateTS: Long? = null
        var nameDisplay: String? = null
        var venueNameURL: String? = null
        var thumbURL: String? = null
        reader.beginObject()
        // Any key may appear in any order; if one repeats, its later value replaces the earlier
        // one.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The name and its value must both be skipped, or the next selectName would
                    // land inside the unread value; nested objects and arrays are skipped whole.
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null and an absent key both leave null here, so the DTO cannot tell
                    // them apart.
                    netEventId = nullableIntAdapter.fromJson(reader)
                }
                1 -> {
                    eventId = nullableIntAdapter.fromJson(reader)
                }
                2 -> {
                    alnoLorId = nullableIntAdapter.fromJson(reader)
                }
                3 -> {
                    // Strings are stored as read, with no trimming or emptiness check, so "" stays
                    // an empty string rather than null.
                    nameUrl = nullableStringAdapter.fromJson(reader)
                }
                4 -> {
                    programGuid = nullableStringAdapter.fromJson(reader)
                }
                5 -> {
                    programId = nullableIntAdapter.fromJson(reader)
                }
                6 -> {
                    netVenueId = nullableIntAdapter.fromJson(reader)
                }
                7 -> {
                    venueId = nullableIntAdapter.fromJson(reader)
                }
                8 -> {
                    netAuditId = nullableIntAdapter.fromJson(reader)
                }
                9 -> {
                    auditId = nullableIntAdapter.fromJson(reader)
                }
                10 -> {
                    eventStatusId = nullableIntAdapter.fromJson(reader)
                }
                11 -> {
                    programName = nullableStringAdapter.fromJson(reader)
                }
                12 -> {
                    venueName = nullableStringAdapter.fromJson(reader)
                }
                13 -> {
                    auditName = nullableStringAdapter.fromJson(reader)
                }
                14 -> {
                    city = nullableStringAdapter.fromJson(reader)
                }
                15 -> {
                    eventDateFrom = nullableStringAdapter.fromJson(reader)
                }
                16 -> {
                    eventDateTo = nullableStringAdapter.fromJson(reader)
                }
                17 -> {
                    lastAvailableTickets = nullableIntAdapter.fromJson(reader)
                }
                18 -> {
                    ticketAvailable = nullableStringAdapter.fromJson(reader)
                }
                19 -> {
                    ticketAvailableProgram = nullableStringAdapter.fromJson(reader)
                }
                20 -> {
                    networkAvailable = nullableStringAdapter.fromJson(reader)
                }
                21 -> {
                    arrivalOrder = nullableIntAdapter.fromJson(reader)
                }
                22 -> {
                    shortDescription = nullableStringAdapter.fromJson(reader)
                }
                23 -> {
                    programTypeId = nullableIntAdapter.fromJson(reader)
                }
                24 -> {
                    programSubtypeId = nullableIntAdapter.fromJson(reader)
                }
                25 -> {
                    lmRateInfo = nullableIntAdapter.fromJson(reader)
                }
                26 -> {
                    discountTexts = nullableStringAdapter.fromJson(reader)
                }
                27 -> {
                    // Index 27 is the one branch that uses the Long delegate; moving EventDateTS
                    // in options without moving this branch would read it with the wrong adapter.
                    eventDateTS = nullableLongAdapter.fromJson(reader)
                }
                28 -> {
                    nameDisplay = nullableStringAdapter.fromJson(reader)
                }
                29 -> {
                    venueNameURL = nullableStringAdapter.fromJson(reader)
                }
                30 -> {
                    // Index 30, the last name in options; a key added after it needs a branch 31
                    // here, or it will hit -1 and be skipped.
                    thumbURL = nullableStringAdapter.fromJson(reader)
                }
            }
        }
        // Consumes the closing brace so the caller's reader sits after this object, for example at
        // the next element of an array of entries.
        reader.endObject()
        // Built straight from the locals, so a missing field is never reported; for {"City":"x"}
        // every property but city is null.
        return TopListItemDto(
                netEventId = netEventId,
                eventId = eventId,
                alnoLorId = alnoLorId,
                nameUrl = nameUrl,
                programGuid = programGuid,
                programId = programId,
                netVenueId = netVenueId,
                venueId = venueId,
                netAuditId = netAuditId,
                auditId = auditId,
                eventStatusId = eventStatusId,
                programName = programName,
                venueName = venueName,
                auditName = auditName,
                city = city,
                eventDateFrom = eventDateFrom,
                eventDateTo = eventDateTo,
                lastAvailableTickets = lastAvailableTickets,
                ticketAvailable = ticketAvailable,
                ticketAvailableProgram = ticketAvailableProgram,
                networkAvailable = networkAvailable,
                arrivalOrder = arrivalOrder,
                shortDescription = shortDescription,
                programTypeId = programTypeId,
                programSubtypeId = programSubtypeId,
                lmRateInfo = lmRateInfo,
                discountTexts = discountTexts,
                eventDateTS = eventDateTS,
                nameDisplay = nameDisplay,
                venueNameURL = venueNameURL,
                thumbURL = thumbURL
        )
    }

    override fun toJson(writer: JsonWriter, value: TopListItemDto?) {
        // Null is rejected before beginObject, so a failed call writes nothing.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written even when its value is null, and the order follows options.
        writer.beginObject()
        writer.name("NetEvent_Id")
        // With serializeNulls off, JsonWriter drops a pending name together with a null value, so
        // null properties leave their keys out of the output.
        nullableIntAdapter.toJson(writer, value.netEventId)
        writer.name("Event_Id")
        nullableIntAdapter.toJson(writer, value.eventId)
        writer.name("AlnoLor_Id")
        nullableIntAdapter.toJson(writer, value.alnoLorId)
        writer.name("NameURL")
        nullableStringAdapter.toJson(writer, value.nameUrl)
        writer.name("ProgramGUID")
        nullableStringAdapter.toJson(writer, value.programGuid)
        writer.name("Program_Id")
        nullableIntAdapter.toJson(writer, value.programId)
        writer.name("NetVenue_Id")
        nullableIntAdapter.toJson(writer, value.netVenueId)
        writer.name("Venue_Id")
        nullableIntAdapter.toJson(writer, value.venueId)
        writer.name("NetAudit_Id")
        nullableIntAdapter.toJson(writer, value.netAuditId)
        writer.name("Audit_Id")
        nullableIntAdapter.toJson(writer, value.auditId)
        writer.name("EventStatus_Id")
        nullableIntAdapter.toJson(writer, value.eventStatusId)
        writer.name("ProgramName")
        nullableStringAdapter.toJson(writer, value.programName)
        writer.name("VenueName")
        nullableStringAdapter.toJson(writer, value.venueName)
        writer.name("AuditName")
        nullableStringAdapter.toJson(writer, value.auditName)
        writer.name("City")
        nullableStringAdapter.toJson(writer, value.city)
        writer.name("EventDateFrom")
        nullableStringAdapter.toJson(writer, value.eventDateFrom)
        writer.name("EventDateTo")
        nullableStringAdapter.toJson(writer, value.eventDateTo)
        writer.name("LastAvailableTickets")
        nullableIntAdapter.toJson(writer, value.lastAvailableTickets)
        writer.name("TicketAvailable")
        nullableStringAdapter.toJson(writer, value.ticketAvailable)
        writer.name("TicketAvailableProgram")
        nullableStringAdapter.toJson(writer, value.ticketAvailableProgram)
        writer.name("NetworkAvailable")
        nullableStringAdapter.toJson(writer, value.networkAvailable)
        writer.name("ArrivalOrder")
        nullableIntAdapter.toJson(writer, value.arrivalOrder)
        writer.name("ShortDescription")
        nullableStringAdapter.toJson(writer, value.shortDescription)
        writer.name("ProgramType_Id")
        nullableIntAdapter.toJson(writer, value.programTypeId)
        writer.name("ProgramSubtype_Id")
        nullableIntAdapter.toJson(writer, value.programSubtypeId)
        writer.name("LMRateInfo")
        nullableIntAdapter.toJson(writer, value.lmRateInfo)
        writer.name("DiscountTexts")
        nullableStringAdapter.toJson(writer, value.discountTexts)
        writer.name("EventDateTS")
        // Written through the Long delegate so that large timestamps round-trip without being cut
        // to Int.
        nullableLongAdapter.toJson(writer, value.eventDateTS)
        writer.name("NameDisplay")
        nullableStringAdapter.toJson(writer, value.nameDisplay)
        writer.name("VenueNameURL")
        nullableStringAdapter.toJson(writer, value.venueNameURL)
        writer.name("ThumbURL")
        nullableStringAdapter.toJson(writer, value.thumbURL)
        // Closes the object opened above; a later change must keep every name call followed by
        // exactly one value write before this point, or the writer rejects the output.
        writer.endObject()
    }
}
