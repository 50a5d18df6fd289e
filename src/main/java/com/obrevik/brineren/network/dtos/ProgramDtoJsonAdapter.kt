/*
 * Converts between JSON objects keyed by names such as "AlnoLor_Id" and ProgramDto instances,
 * mapping each of sixteen keys to one constructor property. Reading matches keys through the
 * options table and stores each value in a local. Only after the object closes does it check that
 * the eleven required values were seen; the five nullable ones default to null. Writing emits
 * every key in one fixed order. Nested lists and the audit object go to adapters obtained from the
 * constructor's Moshi, so this adapter keeps no state beyond those delegates.
 */
package com.obrevik.brineren.network.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ProgramDtoJsonAdapter(moshi: Moshi) : JsonAdapter<ProgramDto>() {
    /**
     * The order of these names is the contract with fromJson: selectName returns a key's position
     * here, so index 0 must stay "AlnoLor_Id" and index 15 "ProgramSubtype_Name". Adding or
     * reordering a key means renumbering the when branches to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("AlnoLor_Id", "Program_Id", "NameURL",
        "Venue_Id", "NetAudit_Id", "Name", "VenueName", "AuditName", "ShortDescription", "Description",
        "ProgramSubtype_Id", "Events", "AuditAddress", "Images", "ProgramType_Name", "ProgramSubtype_Name")

    /**
     * One Int adapter serves all required Int fields; the name passed only labels errors, so it is
     * not tied to alnoLorId alone.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "alnoLorId")
    /**
     * Non-null String adapter shared by the six required text fields; the two optional names use
     * nullableStringAdapter instead.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "nameUrl")
    /**
     * newParameterizedType builds the List<ProgramEventDto> type, so Moshi supplies a collection
     * adapter that reads each element with ProgramEventDto's own adapter.
     */
    private val nullableListOfProgramEventDtoAdapter: JsonAdapter<List<ProgramEventDto>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ProgramEventDto::class.java),
            emptySet(), "events")
    private val nullableProgramAuditDtoAdapter: JsonAdapter<ProgramAuditDto?> =
        moshi.adapter(ProgramAuditDto::class.java, emptySet(), "auditAddress")
    private val nullableListOfProgramImageDtoAdapter: JsonAdapter<List<ProgramImageDto>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ProgramImageDto::class.java),
            emptySet(), "images")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "programTypeName")

    /**
     * Returns a fixed label naming the target type; the capacity 32 is the label's exact length:
     * 21 prefix characters, 10 for "ProgramDto" and the closing parenthesis.
     */
    override fun toString(): String = buildString(32) {
                append("GeneratedJsonAdapter(").append("ProgramDto").append(')') }

    /**
     * Reads one JSON object with its keys in any order. Each field starts null so that "not yet
     * seen" can be told apart, and a repeated key simply overwrites the earlier value. Required
     * fields are checked only after endObject, so a missing key is reported even if it would have
     * come last.
     */
    override fun fromJson(reader: JsonReader): ProgramDto {
        var alnoLorId: Int? = null
        var programId: Int? = null
        var nameUrl: String? = null
        var venueId: Int? = null
        var netAuditId: Int? = null
        var name: String? = null
        var venueName: String? = null
        var auditName: String? = null
        var shortDescription: String? = null
        var description: String? = null
        var programSubtypeId: Int? = null
        var events: List<ProgramEventDto>? = null
        var auditAddress: ProgramAuditDto? = null
        var images: List<ProgramImageDto>? = null
        var programTypeName: String? = null
        var programSubtypeName: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for a required key fails here, during reading, instead of being
                // stored; the elvis throw names both the Kotlin property and the JSON key.
                0 -> alnoLorId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("alnoLorId",
                        "AlnoLor_Id", reader)
                1 -> programId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("programId", "Program_Id",
                        reader)
                2 -> nameUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nameUrl", "NameURL",
                        reader)
                3 -> venueId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("venueId", "Venue_Id",
                        reader)
                4 -> netAuditId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("netAuditId", "NetAudit_Id",
                        reader)
                5 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "Name", reader)
                6 -> venueName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("venueName", "VenueName",
                        reader)
                7 -> auditName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("auditName", "AuditName",
                        reader)
                8 -> shortDescription = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "shortDescription", "ShortDescription", reader)
                9 -> description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description",
                        "Description", reader)
                10 -> programSubtypeId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "programSubtypeId", "ProgramSubtype_Id", reader)
                // Optional keys get no null check: an explicit null and an absent key both leave
                // the local null, and the constructor receives it as is.
                11 -> events = nullableListOfProgramEventDtoAdapter.fromJson(reader)
                12 -> auditAddress = nullableProgramAuditDtoAdapter.fromJson(reader)
                13 -> images = nullableListOfProgramImageDtoAdapter.fromJson(reader)
                14 -> programTypeName = nullableStringAdapter.fromJson(reader)
                15 -> programSubtypeName = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // selectName returns -1 for a key not in options without consuming it, so the
                    // name is skipped first and then its value, nested objects or arrays included.
                    // For example, an unknown "Price": {"a":1} is dropped entirely.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required locals are checked in argument order, so if several keys are absent the first
        // listed is reported. For input lacking only "Venue_Id", the whole object is read and then
        // construction fails at venueId with an error carrying the property, the key and the
        // reader path.
        return ProgramDto(
            alnoLorId = alnoLorId ?: throw Util.missingProperty("alnoLorId", "AlnoLor_Id", reader),
            programId = programId ?: throw Util.missingProperty("programId", "Program_Id", reader),
            nameUrl = nameUrl ?: throw Util.missingProperty("nameUrl", "NameURL", reader),
            venueId = venueId ?: throw Util.missingProperty("venueId", "Venue_Id", reader),
            netAuditId = netAuditId ?: throw Util.missingProperty("netAuditId", "NetAudit_Id", reader),
            name = name ?: throw Util.missingProperty("name", "Name", reader),
            venueName = venueName ?: throw Util.missingProperty("venueName", "VenueName", reader),
            auditName = auditName ?: throw Util.missingProperty("auditName", "AuditName", reader),
            shortDescription = shortDescription ?: throw Util.missingProperty("shortDescription", "ShortDescription",
                    reader),
            description = description ?: throw Util.missingProperty("description", "Description", reader),
            programSubtypeId = programSubtypeId ?: throw Util.missingProperty("programSubtypeId",
                    "ProgramSubtype_Id", reader),
            events = events,
            auditAddress = auditAddress,
            images = images,
            programTypeName = programTypeName,
            programSubtypeName = programSubtypeName
        )
    }

    /**
     * Writes all sixteen keys in the options order, and each required one always carries a value.
     */
    override fun toJson(writer: JsonWriter, value: ProgramDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("AlnoLor_Id")
        intAdapter.toJson(writer, value.alnoLorId)
        writer.name("Program_Id")
        intAdapter.toJson(writer, value.programId)
        writer.name("NameURL")
        stringAdapter.toJson(writer, value.nameUrl)
        writer.name("Venue_Id")
        intAdapter.toJson(writer, value.venueId)
        writer.name("NetAudit_Id")
        intAdapter.toJson(writer, value.netAuditId)
        writer.name("Name")
        stringAdapter.toJson(writer, value.name)
        writer.name("VenueName")
        stringAdapter.toJson(writer, value.venueName)
        writer.name("AuditName")
        stringAdapter.toJson(writer, value.auditName)
        writer.name("ShortDescription")
        stringAdapter.toJson(writer, value.shortDescription)
        writer.name("Description")
        stringAdapter.toJson(writer, value.description)
        writer.name("ProgramSubtype_Id")
        intAdapter.toJson(writer, value.programSubtypeId)
        writer.name("Events")
        // The five nullable properties are named even when null; whether the name and null
        // actually appear in the output depends on the writer's serializeNulls setting.
        nullableListOfProgramEventDtoAdapter.toJson(writer, value.events)
        writer.name("AuditAddress")
        nullableProgramAuditDtoAdapter.toJson(writer, value.auditAddress)
        writer.name("Images")
        nullableListOfProgramImageDtoAdapter.toJson(writer, value.images)
        writer.name("ProgramType_Name")
        nullableStringAdapter.toJson(writer, value.programTypeName)
        writer.name("ProgramSubtype_Name")
        nullableStringAdapter.toJson(writer, value.programSubtypeName)
        writer.endObject()
    }
}
