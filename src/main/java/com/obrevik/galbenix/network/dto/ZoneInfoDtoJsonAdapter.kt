/*
 * Converts between JSON objects and ZoneInfoDto with Moshi, covering eleven fields. Reading
 * matches each key by index against a fixed name table and decodes its value through a delegate
 * adapter for that value type. Each value is held in a nullable local until the object closes, and
 * only then is the DTO built, so any field still unset raises a missing-property error. Writing
 * emits all eleven keys in one fixed order through the same delegates. These delegates are
 * resolved once from the Moshi instance at construction and reused on every call.
 */
package com.obrevik.galbenix.network.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ZoneInfoDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ZoneInfoDto>() {
  /**
   * Each name's position here is the number its branch in fromJson matches, so reordering or
   * inserting a name sends values to the wrong field unless those branches are renumbered to
   * match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "tarif",
      "isEstimatedTarif", "isFixTicketZone", "zoneType", "zoneTarifBus", "zoneTarifVan",
      "zoneTarifTruck", "zoneTarifMotor", "zoneParams")

  /**
   * One String adapter serves id, name and zoneType.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * A primitive double adapter, shared by tarif and the four per-vehicle tariffs.
   */
  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
      emptySet(), "tarif")

  /**
   * Shared by both boolean flags.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "isEstimatedTarif")

  private val zoneParamsDtoAdapter: JsonAdapter<ZoneParamsDto> =
      moshi.adapter(ZoneParamsDto::class.java, emptySet(), "zoneParams")

  /**
   * The capacity 33 is the exact length of the result: 21 characters for "GeneratedJsonAdapter(",
   * 11 for "ZoneInfoDto" and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("ZoneInfoDto").append(')')
  }

  override fun fromJson(reader: JsonReader): ZoneInfoDto {
    // A local still null after the loop means its key never appeared; a key repeated in the input
    // overwrites its earlier value.
    var id: String? = null
    var name: String? = null
    var tarif: Double? = null
    var isEstimatedTarif: Boolean? = null
    var isFixTicketZone: Boolean? = null
    var zoneType: String? = null
    var zoneTarifBus: Double? = null
    var zoneTarifVan: Double? = null
    var zoneTarifTruck: Double? = null
    var zoneTarifMotor: Double? = null
    var zoneParams: ZoneParamsDto? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options, or -1 for any name not in the table.
      when (reader.selectName(options)) {
        // A JSON null under a known key fails here as unexpectedNull, which is separate from the
        // missingProperty error raised after the loop when a key is absent.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        2 -> tarif = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tarif", "tarif",
            reader)
        3 -> isEstimatedTarif = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("isEstimatedTarif", "isEstimatedTarif", reader)
        4 -> isFixTicketZone = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("isFixTicketZone", "isFixTicketZone", reader)
        5 -> zoneType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("zoneType",
            "zoneType", reader)
        6 -> zoneTarifBus = doubleAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("zoneTarifBus", "zoneTarifBus", reader)
        7 -> zoneTarifVan = doubleAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("zoneTarifVan", "zoneTarifVan", reader)
        8 -> zoneTarifTruck = doubleAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("zoneTarifTruck", "zoneTarifTruck", reader)
        9 -> zoneTarifMotor = doubleAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("zoneTarifMotor", "zoneTarifMotor", reader)
        10 -> zoneParams = zoneParamsDtoAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("zoneParams", "zoneParams", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the unknown key and its whole value, including any nested object or array, are
          // discarded, so extra fields in the input do not stop parsing.
          reader.skipValue()
        }
      }
    }
    // The missing-field checks below run in argument order, so when several keys are absent, the
    // error names the earliest one listed.
    reader.endObject()
    return ZoneInfoDto(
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
        zoneTarifTruck = zoneTarifTruck ?: throw Util.missingProperty("zoneTarifTruck",
            "zoneTarifTruck", reader),
        zoneTarifMotor = zoneTarifMotor ?: throw Util.missingProperty("zoneTarifMotor",
            "zoneTarifMotor", reader),
        zoneParams = zoneParams ?: throw Util.missingProperty("zoneParams", "zoneParams", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: ZoneInfoDto?) {
    // A null value is refused; wrapping this adapter with nullSafe() writes JSON null instead.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in the same order as the options table, though fromJson accepts them in any
    // order.
    writer.beginObject()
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
    writer.name("zoneTarifTruck")
    doubleAdapter.toJson(writer, value.zoneTarifTruck)
    writer.name("zoneTarifMotor")
    doubleAdapter.toJson(writer, value.zoneTarifMotor)
    writer.name("zoneParams")
    // zoneParams is written as a nested object by its own delegate adapter.
    zoneParamsDtoAdapter.toJson(writer, value.zoneParams)
    writer.endObject()
  }
}
