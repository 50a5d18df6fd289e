/*
 * Converts between a ToplistItemDto and a JSON object with 31 named keys. fromJson reads the
 * object in one pass: selectName matches each key against a fixed table, and the key's index sends
 * its value to one of five scalar adapters. Every value is held in a nullable local, and the DTO
 * is built only after endObject, which throws for required keys never seen. toJson writes all 31
 * keys in the table's order. The key table, the when-branch indices, the locals and the
 * constructor arguments must stay aligned, because moving one string in options shifts which
 * variable receives which value.
 */
package com.obrevik.events.network.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Moshi is used only at construction, to fetch the scalar adapters into vals. Each call keeps its
 * parse state in locals, so one instance serves repeated fromJson and toJson calls.
 */
class ToplistItemDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ToplistItemDto>() {
    /**
     * A key's position in this list is the index selectName returns, so NetEvent_Id is 0 and
     * ThumbURL is 30. Names must match exactly, including case.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "NetEvent_Id",
            "Event_Id",
            "AlnoLor_Id",
            "NameURL",
            "ProgramGUID",
            "Program_Id",
            "NetVenue_Id",
            "Venue_Id",
            "NetAudit_Id",
            "Audit_Id",
            "EventStatus_Id",
            "ProgramName",
            "VenueName",
            "AuditName",
            "City",
            "EventDateFrom",
            "EventDateTo",
            "LastAvailableTickets",
            "TicketAvailable",
            "TicketAvailableProgram",
            "NetworkAvailable",
            "ArrivalOrder",
            "ShortDescription",
            "ProgramType_Id",
            "ProgramSubtype_Id",
            "LMRateInfo",
            "DiscountTexts",
            "EventDateTS",
            "NameDisplay",
            "VenueNameURL",
            "ThumbURL",
        )
    /**
     * This primitive Int adapter serves the five required Int keys. The "netEventId" label names
     * only the first of them, so lookup errors mention that property even when another field
     * triggered the lookup.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "netEventId")
    /**
     * This boxed Integer adapter serves the nine optional Int keys, whose values may be null or
     * missing.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "eventId")
    /**
     * Both string adapters are requested for the same String type. Whether a string is required is
     * therefore enforced only by the Elvis throws in fromJson, not by the adapter chosen.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "nameUrl")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "programGuid")
    /**
     * EventDateTS is the one Long field, so this adapter has a single user.
     */
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "eventDateTS")

    /**
     * A null local means "not seen yet". For a required key, a JSON null already throws inside the
     * loop, so a null left after the loop can only mean the key was absent.
     */
    override fun fromJson(reader: JsonReader): ToplistItemDto {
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

        // beginObject throws if the next value is not a JSON object, for example an array or a
        // string.
        reader.beginObject()
        while (reader.hasNext()) {
            // Keys may come in any order. A repeated key overwrites the earlier value, because
            // each branch simply reassigns its local.
            when (reader.selectName(options)) {
                // Example: {"NetEvent_Id": null} reaches this branch and throws a
                // JsonDataException naming both netEventId and NetEvent_Id at the reader's current
                // path, before any later key is read.
                0 ->
                    netEventId =
                        intAdapter.fromJson(reader)
                            ?: throw com.squareup.moshi.internal.Util.unexpectedNull(
                                "netEventId",
                                "NetEvent_Id",
                                reader,
                            )

                // For an optional key, a JSON null and a missing key both leave eventId null, so
                // the DTO cannot tell the two cases apart.
                1 -> eventId = nullableIntAdapter.fromJson(reader)
                2 ->
                    alnoLorId =
                        intAdapter.fromJson(reader)
                            ?: throw com.squareup.moshi.internal.Util.unexpectedNull(
                                "alnoLorId",
                                "AlnoLor_Id",
                                reader,
                            )

                3 ->
                    nameUrl =
                        stringAdapter.fromJson(reader)
                            ?: throw com.squareup.moshi.internal.Util.unexpectedNull(
                                "nameUrl",
                                "NameURL",
                                reader,
                            )

                // Follows the same optional rule as Event_Id, here for a string.
                4 -> programGuid = nullableStringAdapter.fromJson(reader)
                5 ->
                    programId =
                        intAdapter.fromJson(reader)
                            ?: throw com.squareup.moshi.internal.Util.unexpectedNull(
                                "programId",
                                "Program_Id",
                                reader,
                            )

                6 -> netVenueId = nullableIntAdapter.fromJson(reader)
                7 ->
                    venueId =
                        intAdapter.fromJson(reader)
                            ?: throw com.squareup.moshi.internal.Util.unexpectedNull(
                                "venueId",
                                "Venue_Id",
                                reader,
                            )

                8 ->
                    netAuditId =
                        intAdapter.fromJson(reader)
                            ?: throw com.squareup.moshi.internal.Util.unexpectedNull(
                                "netAuditId",
                                "NetAudit_Id",
                                reader,
                            )

                // Indices 9 and 10 must stay next to each other in options, matching Audit_Id and
                // EventStatus_Id.
                9 -> auditId = nullableIntAdapter.fromJson(reader)
                10 -> eventStatusId = nullableIntAdapter.fromJson(reader)
                11 ->
                    programName =
                        stringAdapter.fromJson(reader)
                            ?: throw com.squareup.moshi.internal.Util.unexpectedNull(
                                "programName",
                                "ProgramName",
                                reader,
                            )

                12 ->
                    venueName =
                        stringAdapter.fromJson(reader)
                            ?: throw com.squareup.moshi.internal.Util.unexpectedNull(
                                "venueName",
                                "VenueName",
                                reader,
                            )

                13 ->
                    auditName =
                        stringAdapter.fromJson(reader)
                            ?: throw com.squareup.moshi.internal.Util.unexpectedNull(
                                "auditName",
                                "AuditName",
                                reader,
                            )

                // Indices 14 to 21 are all optional and never throw. For example, {"City": null,
                // "ArrivalOrder": 3} gives city = null and arrivalOrder = 3.
                14 -> city = nullableStringAdapter.fromJson(reader)
                15 -> eventDateFrom = nullableStringAdapter.fromJson(reader)
                16 -> eventDateTo = nullableStringAdapter.fromJson(reader)
                17 -> lastAvailableTickets = nullableIntAdapter.fromJson(reader)
                18 -> ticketAvailable = nullableStringAdapter.fromJson(reader)
                19 -> ticketAvailableProgram = nullableStringAdapter.fromJson(reader)
                20 -> networkAvailable = nullableStringAdapter.fromJson(reader)
                21 -> arrivalOrder = nullableIntAdapter.fromJson(reader)
                // ShortDescription is required even though it sits among optional keys. Only null
                // is rejected; the text itself is not checked.
                22 ->
                    shortDescription =
                        stringAdapter.fromJson(reader)
                            ?: throw com.squareup.moshi.internal.Util.unexpectedNull(
                                "shortDescription",
                                "ShortDescription",
                                reader,
                            )

                23 -> programTypeId = nullableIntAdapter.fromJson(reader)
                24 -> programSubtypeId = nullableIntAdapter.fromJson(reader)
                25 -> lmRateInfo = nullableIntAdapter.fromJson(reader)
                26 -> discountTexts = nullableStringAdapter.fromJson(reader)
                // EventDateTS is read as a Long, so a value such as 3000000000, above Int's
                // maximum of 2147483647, still parses. It is stored as read, with no conversion.
                27 ->
                    eventDateTS =
                        longAdapter.fromJson(reader)
                            ?: throw com.squareup.moshi.internal.Util.unexpectedNull(
                                "eventDateTS",
                                "EventDateTS",
                                reader,
                            )

                28 -> nameDisplay = nullableStringAdapter.fromJson(reader)
                29 -> venueNameURL = nullableStringAdapter.fromJson(reader)
                // Index 30 is the last entry in options; adding a key means extending both the
                // table and this when.
                30 ->
                    thumbURL =
                        stringAdapter.fromJson(reader)
                            ?: throw com.squareup.moshi.internal.Util.unexpectedNull(
                                "thumbURL",
                                "ThumbURL",
                                reader,
                            )

                -1 -> {
                    // An unmatched name is still unconsumed after selectName, so skipName must
                    // come first. skipValue then discards the whole value, nested objects and
                    // arrays included, so a key such as "Extra": {"a": 1} is ignored rather than
                    // failing the parse.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // endObject consumes the closing brace, leaving the reader just past this object. The list
        // adapter relies on that position when it reads the next item.
        reader.endObject()

        // Required values are checked only here, after the whole object is read. Kotlin evaluates
        // the named arguments in the order written, so the first missing key in this order is the
        // one reported. For example, an object lacking both NameURL and ThumbURL fails on nameUrl.
        return ToplistItemDto(
            netEventId =
                netEventId
                    ?: throw com.squareup.moshi.internal.Util.missingProperty(
                        "netEventId",
                        "NetEvent_Id",
                        reader,
                    ),
            eventId = eventId,
            alnoLorId =
                alnoLorId
                    ?: throw com.squareup.moshi.internal.Util.missingProperty(
                        "alnoLorId",
                        "AlnoLor_Id",
                        reader,
                    ),
            nameUrl =
                nameUrl
                    ?: throw com.squareup.moshi.internal.Util.missingProperty(
                        "nameUrl",
                        "NameURL",
                        reader,
                    ),
            programGuid = programGuid,
            programId =
                programId
                    ?: throw com.squareup.moshi.internal.Util.missingProperty(
                        "programId",
                        "Program_Id",
                        reader,
                    ),
            netVenueId = netVenueId,
            venueId =
                venueId
                    ?: throw com.squareup.moshi.internal.Util.missingProperty(
                        "venueId",
                        "Venue_Id",
                        reader,
                    ),
            netAuditId =
                netAuditId
                    ?: throw com.squareup.moshi.internal.Util.missingProperty(
                        "netAuditId",
                        "NetAudit_Id",
                        reader,
                    ),
            auditId = auditId,
            eventStatusId = eventStatusId,
            programName =
                programName
                    ?: throw com.squareup.moshi.internal.Util.missingProperty(
                        "programName",
                        "ProgramName",
                        reader,
                    ),
            venueName =
                venueName
                    ?: throw com.squareup.moshi.internal.Util.missingProperty(
                        "venueName",
                        "VenueName",
                        reader,
                    ),
            auditName =
                auditName
                    ?: throw com.squareup.moshi.internal.Util.missingProperty(
                        "auditName",
                        "AuditName",
                        reader,
                    ),
            city = city,
            eventDateFrom = eventDateFrom,
            eventDateTo = eventDateTo,
            lastAvailableTickets = lastAvailableTickets,
            ticketAvailable = ticketAvailable,
            ticketAvailableProgram = ticketAvailableProgram,
            networkAvailable = networkAvailable,
            arrivalOrder = arrivalOrder,
            shortDescription =
                shortDescription
                    ?: throw com.squareup.moshi.internal.Util.missingProperty(
                        "shortDescription",
                        "ShortDescription",
                        reader,
                    ),
            programTypeId = programTypeId,
            programSubtypeId = programSubtypeId,
            lmRateInfo = lmRateInfo,
            discountTexts = discountTexts,
            eventDateTS =
                eventDateTS
                    ?: throw com.squareup.moshi.internal.Util.missingProperty(
                        "eventDateTS",
                        "EventDateTS",
                        reader,
                    ),
            nameDisplay = nameDisplay,
            venueNameURL = venueNameURL,
            thumbURL =
                thumbURL
                    ?: throw com.squareup.moshi.internal.Util.missingProperty(
                        "thumbURL",
                        "ThumbURL",
                        reader,
                    ),
        )
    }

    /**
     * Writes all 31 keys in the same order as options, so the output reads back through fromJson
     * into the same values.
     */
    override fun toJson(
        writer: JsonWriter,
        value_: ToplistItemDto?,
    ) {
        // A null DTO throws instead of writing JSON null; callers that need null output wrap this
        // adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }

        writer.beginObject()
        writer.name("NetEvent_Id")
        // Required Int fields are non-null Kotlin Ints, so each is always written as a number.
        intAdapter.toJson(writer, value_.netEventId)

        writer.name("Event_Id")
        // The boxed adapter writes a null field as nullValue. Unless serializeNulls is enabled on
        // the writer, Moshi's writer then drops both the name and the null, so the key is simply
        // absent and reads back as null.
        nullableIntAdapter.toJson(writer, value_.eventId)

        writer.name("AlnoLor_Id")
        intAdapter.toJson(writer, value_.alnoLorId)

        writer.name("NameURL")
        stringAdapter.toJson(writer, value_.nameUrl)

        writer.name("ProgramGUID")
        nullableStringAdapter.toJson(writer, value_.programGuid)

        writer.name("Program_Id")
        intAdapter.toJson(writer, value_.programId)

        writer.name("NetVenue_Id")
        nullableIntAdapter.toJson(writer, value_.netVenueId)

        writer.name("Venue_Id")
        intAdapter.toJson(writer, value_.venueId)

        writer.name("NetAudit_Id")
        intAdapter.toJson(writer, value_.netAuditId)

        writer.name("Audit_Id")
        nullableIntAdapter.toJson(writer, value_.auditId)

        writer.name("EventStatus_Id")
        nullableIntAdapter.toJson(writer, value_.eventStatusId)

        writer.name("ProgramName")
        // Required strings are written as they are, with no check of their content.
        stringAdapter.toJson(writer, value_.programName)

        writer.name("VenueName")
        stringAdapter.toJson(writer, value_.venueName)

        writer.name("AuditName")
        stringAdapter.toJson(writer, value_.auditName)

        writer.name("City")
        nullableStringAdapter.toJson(writer, value_.city)

        writer.name("EventDateFrom")
        nullableStringAdapter.toJson(writer, value_.eventDateFrom)

        writer.name("EventDateTo")
        nullableStringAdapter.toJson(writer, value_.eventDateTo)

        writer.name("LastAvailableTickets")
        nullableIntAdapter.toJson(writer, value_.lastAvailableTickets)

        writer.name("TicketAvailable")
        nullableStringAdapter.toJson(writer, value_.ticketAvailable)

        writer.name("TicketAvailableProgram")
        nullableStringAdapter.toJson(writer, value_.ticketAvailableProgram)

        writer.name("NetworkAvailable")
        nullableStringAdapter.toJson(writer, value_.networkAvailable)

        writer.name("ArrivalOrder")
        nullableIntAdapter.toJson(writer, value_.arrivalOrder)

        writer.name("ShortDescription")
        stringAdapter.toJson(writer, value_.shortDescription)

        writer.name("ProgramType_Id")
        nullableIntAdapter.toJson(writer, value_.programTypeId)

        writer.name("ProgramSubtype_Id")
        nullableIntAdapter.toJson(writer, value_.programSubtypeId)

        writer.name("LMRateInfo")
        nullableIntAdapter.toJson(writer, value_.lmRateInfo)

        writer.name("DiscountTexts")
        nullableStringAdapter.toJson(writer, value_.discountTexts)

        writer.name("EventDateTS")
        // EventDateTS is written as a JSON number through the primitive long adapter, keeping its
        // full Long range.
        longAdapter.toJson(writer, value_.eventDateTS)

        writer.name("NameDisplay")
        nullableStringAdapter.toJson(writer, value_.nameDisplay)

        writer.name("VenueNameURL")
        nullableStringAdapter.toJson(writer, value_.venueNameURL)

        writer.name("ThumbURL")
        stringAdapter.toJson(writer, value_.thumbURL)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(36) {
            append("GeneratedJsonAdapter(")
            append("ToplistItemDto")
            append(')')
        }
}
