/*
 * Converts GeoZoneInfoDto to and from JSON with Moshi's streaming reader and writer. The adapter
 * looks up one adapter per value type when it is built and reuses it for every field of that type.
 * fromJson reads keys in any order into nullable locals and builds the object only after the
 * closing brace. Any required key that is null or missing therefore raises an error. toJson writes
 * the same twelve keys in a fixed order.
 */
package com.obrevik.galbenix.network.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GeoZoneInfoDtoJsonAdapter(moshi: Moshi) : JsonAdapter<GeoZoneInfoDto>() {
  /**
   * The position of each name in this list is the index that selectName returns, so the numbered
   * branches in fromJson must follow this exact order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("geojson", "id", "name", "tarif",
      "isEstimatedTarif", "isFixTicketZone", "zoneType", "zoneTarifBus", "zoneTarifVan",
      "zoneTarifMotor", "zoneTarifTruck", "zoneParams")

  /**
   * geojson is the only field read through a nullable adapter, so JSON null and an absent key both
   * leave it null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "geojson")

  /**
   * One shared adapter per type serves several fields: stringAdapter decodes id, name and
   * zoneType.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  /**
   * The primitive double adapter is reused for tarif and all four zoneTarif fields.
   */
  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
      emptySet(), "tarif")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "isEstimatedTarif")

  private val zoneParamsDtoAdapter: JsonAdapter<ZoneParamsDto> = moshi.adapter(ZoneParamsDto::class.java,
      emptySet(), "zoneParams")

  /**
   * The buffer size 36 is the exact length of the result: 21 characters for the prefix, 14 for the
   * class name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("GeoZoneInfoDto").append(')')
    }

  /**
   * Each local stays null until its key is read. If a key appears twice, the later value
   * overwrites the earlier one.
   */
  override fun fromJson(reader: JsonReader): GeoZoneInfoDto {
    var geojson: String? = null
    var id: String? = null
    var name: String? = null
    var tarif: Double? = null
    var isEstimatedTarif: Boolean? = null
    var isFixTicketZone: Boolean? = null
    var zoneType: String? = null
    var zoneTarifBus: Double? = null
    var zoneTarifVan: Double? = null
    var zoneTarifMotor: Double? = null
    var zoneTarifTruck: Double? = null
    var zoneParams: ZoneParamsDto? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> geojson = nullableStringAdapter.fromJson(reader)
        // An explicit JSON null for a required field fails at once with unexpectedNull, before the
        // rest of the object is read.
        1 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        2 -> name = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("name", "name", reader)
        3 -> tarif = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tarif", "tarif",
            reader)
        4 -> isEstimatedTarif = booleanAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("isEstimatedTarif", "isEstimatedTarif", reader)
        5 -> isFixTicketZone = booleanAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("isFixTicketZone", "isFixTicketZone", reader)
        6 -> zoneType = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("zoneType", "zoneType", reader)
        7 -> zoneTarifBus = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("zoneTarifBus",
            "zoneTarifBus", reader)
        8 -> zoneTarifVan = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("zoneTarifVan",
            "zoneTarifVan", reader)
        9 -> zoneTarifMotor = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("zoneTarifMotor",
            "zoneTarifMotor", reader)
        10 -> zoneTarifTruck = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("zoneTarifTruck",
            "zoneTarifTruck", reader)
        11 -> zoneParams = zoneParamsDtoAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("zoneParams", "zoneParams", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue discards the whole value, nested objects and arrays included, so unknown
          // extra keys do not stop parsing.
          reader.skipValue()
        }
      }
    }
    // The object must be closed before the missing-field checks below run, so those errors are
    // raised only after the whole object has been consumed.
    reader.endObject()
    // A required key that never appeared raises missingProperty here. geojson alone may be absent.
    return GeoZoneInfoDto(
        geojson = geojson,
        id = id ?: throw Util.missingProperty("id", "id", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        tarif = tarif ?: throw Util.missingProperty("tarif", "tarif", reader),
        isEstimatedTarif = isEstimatedTarif ?: throw Util.missingProperty("isEstimatedTarif",
            "isEstimatedTarif", reader),
        isFixTicketZone = isFixTicketZone ?: throw Util.missingProperty("isFixTicketZone",
            "isFixTicketZone", reader),
        zoneType = zoneType ?: throw Util.missingProperty("zoneType", "zoneType", reader),
        zoneTarifBus = zoneTarifBus ?: throw Util.missingProperty("zoneTarifBus", "zoneTarifBus",
            reader),
        zoneTarifVan = zoneTarifVan ?: throw Util.missingProperty("zoneTarifVan", "zoneTarifVan",
            reader),
        zoneTarifMotor = zoneTarifMotor ?: throw Util.missingProperty("zoneTarifMotor",
            "zoneTarifMotor", reader),
        zoneTarifTruck = zoneTarifTruck ?: throw Util.missingProperty("zoneTarifTruck",
            "zoneTarifTruck", reader),
        zoneParams = zoneParams ?: throw Util.missingProperty("zoneParams", "zoneParams", reader)
    )
  }

  /**
   * The inherited fields are read back from the value, so the output contains all twelve keys in
   * the same order as options. Whether a null geojson is written as null or dropped depends on the
   * writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value: GeoZoneInfoDto?) {
    if (value == null) {
      // A null value is rejected here and not written as JSON null, so callers that need nullable
      // output must wrap the adapter with nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("geojson")
    nullableStringAdapter.toJson(writer, value.geojson)
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("tarif")
    doubleAdapter.toJson(writer, value.tarif)
    writer.name("isEstimatedTarif")
    booleanAdapter.toJson(writer, value.isEstimatedTarif)
    writer.name("isFixTicketZone")
    booleanAdapter.toJson(writer, value.isFixTicketZone)
    writer.name("zoneType")
    stringAdapter.toJson(writer, value.zoneType)
    writer.name("zoneTarifBus")
    doubleAdapter.toJson(writer, value.zoneTarifBus)
    writer.name("zoneTarifVan")
    doubleAdapter.toJson(writer, value.zoneTarifVan)
    writer.name("zoneTarifMotor")
    doubleAdapter.toJson(writer, value.zoneTarifMotor)
    writer.name("zoneTarifTruck")
    doubleAdapter.toJson(writer, value.zoneTarifTruck)
    writer.name("zoneParams")
    zoneParamsDtoAdapter.toJson(writer, value.zoneParams)
    writer.endObject()
  }
}
