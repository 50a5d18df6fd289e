/*
 * Converts between a JSON object and ProgramDto with Moshi, in both directions. The constructor
 * builds the delegate adapters once from the given Moshi instance, and both fromJson and toJson
 * share them. fromJson reads each key once and matches it by its index in options. It stores each
 * value in a nullable local and builds ProgramDto only after the object is closed. A required key
 * that arrives as JSON null fails at once, while a required key that is absent fails only during
 * construction. toJson writes all sixteen properties back in a fixed order.
 */
package com.obrevik.events.network.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/** Adaptador JSON de Moshi para ProgramDto.
Convierte JSON a ProgramDto y viceversa. Los campos obligatorios que faltan o
llegan como null lanzan JsonDataException; programTypeName y programSubtypeName
admiten null y usan nullableStringAdapter.
*/
class ProgramDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ProgramDto>() {
  /**
   * selectName returns the position of a name in this list, and the when branches 0 to 15 in
   * fromJson depend on that position. Inserting or reordering a name here shifts every branch.
   * Names must match exactly, including case, so "nameurl" would fall to -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("AlnoLor_Id",
      "Program_Id", "NameURL", "Venue_Id", "NetAudit_Id", "Name", "VenueName", "AuditName",
      "ShortDescription", "Description", "ProgramSubtype_Id", "Events", "AuditAddress", "Images",
      "ProgramType_Name", "ProgramSubtype_Name")

  /**
   * The third argument is the property name used in error messages; one intAdapter is shared by
   * all Int fields, even though alnoLorId is the one named.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "alnoLorId")

  /**
   * One stringAdapter serves every non-null String property. When it reads a JSON null it returns
   * null, and fromJson turns that into unexpectedNull.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "nameUrl")

  /**
   * The list types are built with Types.newParameterizedType so that Moshi resolves the element
   * adapter for ProgramEventDto.
   */
  private val listOfProgramEventDtoAdapter: JsonAdapter<List<ProgramEventDto>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ProgramEventDto::class.java),
      emptySet(), "events")

  private val programAuditDtoAdapter: JsonAdapter<ProgramAuditDto> =
      moshi.adapter(ProgramAuditDto::class.java, emptySet(), "auditAddress")

  private val listOfProgramImageDtoAdapter: JsonAdapter<List<ProgramImageDto>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ProgramImageDto::class.java),
      emptySet(), "images")

  /**
   * This is the same String adapter, but typed String?, so a JSON null passes through as null
   * instead of throwing. Only programTypeName and programSubtypeName use it.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "programTypeName")

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("ProgramDto").append(')') }

  /**
   * The reader must be positioned at the start of an object, or beginObject throws. For example,
   * {"Program_Id":5,"Extra":1} sets programId to 5 and skips Extra. It then fails during
   * construction because AlnoLor_Id is missing.
   */
  override fun fromJson(reader: JsonReader): ProgramDto {
    // A null local means the key has not been seen yet. If a key appears twice, the later value
    // overwrites the earlier one.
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
      // An unmatched name returns -1 and stays unconsumed by selectName, which is why the -1
      // branch calls skipName before skipValue.
      when (reader.selectName(options)) {
        // The elvis throw separates an explicit JSON null, reported here at the reader's current
        // path, from an absent key, which is reported after the loop.
        0 -> alnoLorId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("alnoLorId",
            "AlnoLor_Id", reader)
        1 -> programId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("programId",
            "Program_Id", reader)
        2 -> nameUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nameUrl",
            "NameURL", reader)
        3 -> venueId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("venueId",
            "Venue_Id", reader)
        4 -> netAuditId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("netAuditId",
            "NetAudit_Id", reader)
        5 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "Name",
            reader)
        6 -> venueName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("venueName",
            "VenueName", reader)
        7 -> auditName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("auditName",
            "AuditName", reader)
        8 -> shortDescription = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("shortDescription", "ShortDescription", reader)
        9 -> description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description",
            "Description", reader)
        10 -> programSubtypeId = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("programSubtypeId", "ProgramSubtype_Id", reader)
        11 -> events = listOfProgramEventDtoAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("events", "Events", reader)
        12 -> auditAddress = programAuditDtoAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("auditAddress", "AuditAddress", reader)
        13 -> images = listOfProgramImageDtoAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("images", "Images", reader)
        // For these two fields an absent key and an explicit null give the same result: the
        // property stays null.
        14 -> programTypeName = nullableStringAdapter.fromJson(reader)
        15 -> programSubtypeName = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // endObject consumes the closing brace, so the reader is left ready for whatever follows this
    // object.
    reader.endObject()
    // Required locals are checked in argument order, so only the first absent one is reported. For
    // example, if both NameURL and Name are missing, the error names nameUrl.
    return ProgramDto(
        alnoLorId = alnoLorId ?: throw Util.missingProperty("alnoLorId",
            "AlnoLor_Id", reader),
        programId = programId ?: throw Util.missingProperty("programId", "Program_Id", reader),
        nameUrl = nameUrl ?: throw Util.missingProperty("nameUrl", "NameURL", reader),
        venueId = venueId ?: throw Util.missingProperty("venueId", "Venue_Id", reader),
        netAuditId = netAuditId ?: throw Util.missingProperty("netAuditId", "NetAudit_Id", reader),
        name = name ?: throw Util.missingProperty("name", "Name", reader),
        venueName = venueName ?: throw Util.missingProperty("venueName", "VenueName", reader),
        auditName = auditName ?: throw Util.missingProperty("auditName", "AuditName", reader),
        shortDescription = shortDescription ?:
        throw Util.missingProperty("shortDescription", "ShortDescription", reader),
        description = description ?:
        throw Util.missingProperty("description", "Description", reader),
        programSubtypeId = programSubtypeId ?: throw Util.missingProperty("programSubtypeId",
            "ProgramSubtype_Id", reader),
        events = events ?: throw Util.missingProperty("events", "Events", reader),
        auditAddress = auditAddress ?: throw Util.missingProperty("auditAddress", "AuditAddress",
            reader),
        images = images ?: throw Util.missingProperty("images", "Images", reader),
        programTypeName = programTypeName,
        programSubtypeName = programSubtypeName
    )
  }

  /**
   * This adapter rejects a null value with a NullPointerException. Callers that need to write null
   * must use the nullSafe wrapper named in the message.
   */
  override fun toJson(writer: JsonWriter, value: ProgramDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in the same order as options. Whether a null programTypeName or
    // programSubtypeName appears as an explicit null depends on the writer's serializeNulls
    // setting.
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
    listOfProgramEventDtoAdapter.toJson(writer, value.events)
    writer.name("AuditAddress")
    programAuditDtoAdapter.toJson(writer, value.auditAddress)
    writer.name("Images")
    listOfProgramImageDtoAdapter.toJson(writer, value.images)
    writer.name("ProgramType_Name")
    nullableStringAdapter.toJson(writer, value.programTypeName)
    writer.name("ProgramSubtype_Name")
    nullableStringAdapter.toJson(writer, value.programSubtypeName)
    writer.endObject()
  }
}
