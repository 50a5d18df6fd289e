/*
 * Converts between JSON objects and Event values using Moshi. fromJson walks the object's keys and
 * matches each one against a fixed table of wire names. It hands each value to a type-specific
 * adapter, and these adapters are fetched once from the Moshi instance at construction. Values
 * collect in nullable locals and are checked for presence only after the whole object is read, so
 * key order in the input does not matter. toJson writes the same twenty-two keys in table order
 * with the same adapters.
 */
package com.obrevik.events.network.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class EventJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Event>() {
    /**
     * The position of each name here is the index selectName returns, so it must match the
     * numbered branch in fromJson. For example, "EventDateTS" is position 20, which branch 20
     * reads with longAdapter. Inserting or reordering a name shifts every later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("NetEvent_Id", "AlnoLor_Id",
            "ProgramGUID", "NetVenue_Id", "Venue_Id", "NetAudit_Id", "NameDisplay", "VenueName",
            "AuditName", "ShortDescription", "EventDateFrom", "TicketAvailable", "FavoriteCount",
            "WatchedCount", "IsFavorite", "IsWatched", "Rate", "ThumbURL", "Lat", "Lng", "EventDateTS",
            "Program_Id")

    /**
     * One adapter instance is shared by every non-null Int field (ids, counts, Program_Id), not
     * just netEventId.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "netEventId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "programGuid")

    /**
     * Int::class.javaObjectType asks for the boxed Integer adapter, which returns null for JSON
     * null. Only NetVenue_Id uses it, which is why its branch has no unexpectedNull check.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "netVenueId")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "isFavorite")

    /**
     * Only EventDateTS is read as a Long; every other numeric field goes through the Int adapters.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
            emptySet(), "eventDateTS")

    /**
     * Reads one JSON object. A key that appears twice keeps its last value because each branch
     * simply reassigns its local. A required key holding JSON null throws while reading
     * (unexpectedNull); a required key that is absent throws only when the Event is built
     * (missingProperty).
     */
    override fun fromJson(reader: JsonReader): Event {
        var netEventId: Int? = null
        var alnoLorId: Int? = null
        var programGuid: String? = null
        var netVenueId: Int? = null
        var venueId: Int? = null
        var netAuditId: Int? = null
        var nameDisplay: String? = null
        var venueName: String? = null
        var auditName: String? = null
        var shortDescription: String? = null
        var dateFrom: String? = null
        var ticketAvailable: String? = null
        var favoriteCount: Int? = null
        var watchedCount: Int? = null
        var isFavorite: Boolean? = null
        var isWatched: Boolean? = null
        var rate: String? = null
        var thumbUrl: String? = null
        var latitude: String? = null
        var longitude: String? = null
        var eventDateTs: Long? = null
        var programId: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index into options for a known key, or -1 for an unknown one
            // without consuming the name. That is why the -1 branch must skip the name before the
            // value.
            when (reader.selectName(options)) {
                // For required fields, a JSON null throws at once, naming both the Kotlin property
                // and the JSON key.
                0 -> netEventId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("netEventId",
                "NetEvent_Id", reader)

                1 -> alnoLorId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("alnoLorId",
                "AlnoLor_Id", reader)

                2 -> programGuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("programGuid",
                "ProgramGUID", reader)

                // NetVenue_Id is the only optional field: whether it is null or absent, netVenueId
                // stays null and passes to the Event as is.
                3 -> netVenueId = nullableIntAdapter.fromJson(reader)

                4 -> venueId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("venueId", "Venue_Id",
                    reader)

                5 -> netAuditId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("netAuditId",
                "NetAudit_Id", reader)

                6 -> nameDisplay = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nameDisplay",
                "NameDisplay", reader)

                7 -> venueName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("venueName",
                "VenueName", reader)

                8 -> auditName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("auditName",
                "AuditName", reader)

                9 -> shortDescription = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("shortDescription",
                "ShortDescription", reader)

                // The date is kept as the raw string; no parsing or format check happens here.
                10 -> dateFrom = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dateFrom",
                "EventDateFrom", reader)

                11 -> ticketAvailable = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ticketAvailable",
                "TicketAvailable", reader)

                12 -> favoriteCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("favoriteCount",
                "FavoriteCount", reader)

                13 -> watchedCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("watchedCount",
                "WatchedCount", reader)

                14 -> isFavorite = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isFavorite",
                "IsFavorite", reader)

                15 -> isWatched = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isWatched",
                "IsWatched", reader)

                16 -> rate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rate", "Rate",
                    reader)

                17 -> thumbUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("thumbUrl",
                "ThumbURL", reader)

                // Lat and Lng stay strings, so no numeric parsing or range check is done on
                // coordinates.
                18 -> latitude = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("latitude",
                "Lat", reader)

                19 -> longitude = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("longitude",
                "Lng", reader)

                20 -> eventDateTs = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("eventDateTS",
                "EventDateTS", reader)

                21 -> programId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("programId",
                "Program_Id", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well keeps the reader on the next name, so unknown
                    // keys are tolerated rather than rejected.
                    reader.skipValue()
                }
            }
        }
        // endObject leaves the reader just past this object, which lets a caller keep reading,
        // e.g. the next element of an Events array.
        reader.endObject()
        // Presence checks run in argument order, so the first missing required key is the one
        // reported. For example, {"NetEvent_Id":1} passes netEventId and then throws for
        // AlnoLor_Id.
        return Event(
            netEventId = netEventId ?: throw Util.missingProperty("netEventId", "NetEvent_Id", reader),
            alnoLorId = alnoLorId ?: throw Util.missingProperty("alnoLorId", "AlnoLor_Id",
                reader),
            programGuid = programGuid ?: throw Util.missingProperty("programGuid", "ProgramGUID",
                reader),
            netVenueId = netVenueId,
            venueId = venueId ?: throw Util.missingProperty("venueId", "Venue_Id", reader),
            netAuditId = netAuditId ?: throw Util.missingProperty("netAuditId", "NetAudit_Id", reader),
            nameDisplay = nameDisplay ?: throw Util.missingProperty("nameDisplay", "NameDisplay",
                reader),
            venueName = venueName ?: throw Util.missingProperty("venueName", "VenueName", reader),
            auditName = auditName ?: throw Util.missingProperty("auditName", "AuditName", reader),
            shortDescription = shortDescription ?: throw Util.missingProperty("shortDescription", "ShortDescription", reader),
            dateFrom = dateFrom ?: throw Util.missingProperty("dateFrom", "EventDateFrom", reader),
            ticketAvailable = ticketAvailable ?: throw Util.missingProperty("ticketAvailable", "TicketAvailable", reader),
            favoriteCount = favoriteCount ?: throw Util.missingProperty("favoriteCount", "FavoriteCount", reader),
            watchedCount = watchedCount ?: throw Util.missingProperty("watchedCount", "WatchedCount", reader),
            isFavorite = isFavorite ?: throw Util.missingProperty("isFavorite", "IsFavorite", reader),
            isWatched = isWatched ?: throw Util.missingProperty("isWatched", "IsWatched", reader),
            rate = rate ?: throw Util.missingProperty("rate", "Rate", reader),
            thumbUrl = thumbUrl ?: throw Util.missingProperty("thumbUrl", "ThumbURL", reader),
            latitude = latitude ?: throw Util.missingProperty("latitude", "Lat", reader),
            longitude = longitude ?: throw Util.missingProperty("longitude", "Lng", reader),
            eventDateTS = eventDateTs ?: throw Util.missingProperty("eventDateTS", "EventDateTS", reader),
            programId = programId ?: throw Util.missingProperty("programId", "Program_Id", reader)
        )
    }

    /**
     * A null Event is rejected with an exception rather than written as JSON null; callers needing
     * that must wrap the adapter with nullSafe.
     */
    override fun toJson(writer: JsonWriter, value: Event?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("NetEvent_Id")
        intAdapter.toJson(writer, value.netEventId)
        writer.name("AlnoLor_Id")
        intAdapter.toJson(writer, value.alnoLorId)
        writer.name("ProgramGUID")
        stringAdapter.toJson(writer, value.programGuid)
        writer.name("NetVenue_Id")
        // netVenueId may be null; the nullable adapter then emits a JSON null, which the writer
        // drops or keeps depending on its serializeNulls setting.
        nullableIntAdapter.toJson(writer, value.netVenueId)
        writer.name("Venue_Id")
        intAdapter.toJson(writer, value.venueId)
        writer.name("NetAudit_Id")
        intAdapter.toJson(writer, value.netAuditId)
        writer.name("NameDisplay")
        stringAdapter.toJson(writer, value.nameDisplay)
        writer.name("VenueName")
        stringAdapter.toJson(writer, value.venueName)
        writer.name("AuditName")
        stringAdapter.toJson(writer, value.auditName)
        writer.name("ShortDescription")
        stringAdapter.toJson(writer, value.shortDescription)
        writer.name("EventDateFrom")
        stringAdapter.toJson(writer, value.dateFrom)
        writer.name("TicketAvailable")
        stringAdapter.toJson(writer, value.ticketAvailable)
        writer.name("FavoriteCount")
        intAdapter.toJson(writer, value.favoriteCount)
        writer.name("WatchedCount")
        intAdapter.toJson(writer, value.watchedCount)
        writer.name("IsFavorite")
        booleanAdapter.toJson(writer, value.isFavorite)
        writer.name("IsWatched")
        booleanAdapter.toJson(writer, value.isWatched)
        writer.name("Rate")
        stringAdapter.toJson(writer, value.rate)
        writer.name("ThumbURL")
        stringAdapter.toJson(writer, value.thumbUrl)
        writer.name("Lat")
        stringAdapter.toJson(writer, value.latitude)
        writer.name("Lng")
        stringAdapter.toJson(writer, value.longitude)
        writer.name("EventDateTS")
        longAdapter.toJson(writer, value.eventDateTS)
        writer.name("Program_Id")
        intAdapter.toJson(writer, value.programId)
        writer.endObject()
    }

    /**
     * Returns a fixed label naming this adapter and Event for logs and error messages. 27 is the
     * initial builder capacity: 21 characters for "GeneratedJsonAdapter(", 5 for "Event" and 1 for
     * ")".
     */
    override fun toString(): String = buildString(27) {
            append("GeneratedJsonAdapter(").append("Event").append(')') }
}
