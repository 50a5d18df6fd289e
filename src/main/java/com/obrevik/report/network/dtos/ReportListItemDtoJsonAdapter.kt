/*
 * Converts report list JSON objects to ReportListItemDto and back with Moshi. fromJson matches
 * keys against an options table by index and decodes each value through a child adapter looked up
 * from Moshi. Once the object is consumed, it requires the six non-null fields to be present.
 * toJson writes the nine keys in the same order. The JSON key "public" is read into and written
 * from the Kotlin property isPublic, so the two names differ only here.
 */
package com.obrevik.report.network.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class ReportListItemDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ReportListItemDto>() {
  /**
   * Branch indexes in fromJson follow this order. For example, "public" is index 3 and feeds
   * isPublic.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "categoryTitles",
        "createdAt", "public", "description", "status", "rating", "latitude", "longitude")

  /**
   * Shared by id, createdAt and description, all of which must be non-null strings.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val listOfReportCategoryTitleDtoAdapter: JsonAdapter<List<ReportCategoryTitleDto>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      ReportCategoryTitleDto::class.java), emptySet(), "categoryTitles")

  /**
   * In Kotlin, Boolean::class.java resolves to the primitive boolean class, unlike the
   * javaObjectType used for the nullable doubles below.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isPublic")

  private val dataWithLabelDtoAdapter: JsonAdapter<DataWithLabelDto> =
      moshi.adapter(DataWithLabelDto::class.java, emptySet(), "status")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "rating")

  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "latitude")

  /**
   * Locals start null, and the last duplicate key wins. Required fields get two checks: an
   * explicit null fails inside the loop, and an absent key fails after endObject.
   */
  public override fun fromJson(reader: JsonReader): ReportListItemDto {
    var id: String? = null
    var categoryTitles: List<ReportCategoryTitleDto>? = null
    var createdAt: String? = null
    var isPublic: Boolean? = null
    var description: String? = null
    var status: DataWithLabelDto? = null
    var rating: String? = null
    var latitude: Double? = null
    var longitude: Double? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> categoryTitles = listOfReportCategoryTitleDtoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("categoryTitles",
            "categoryTitles", reader)
        2 -> createdAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdAt",
            "createdAt", reader)
        // unexpectedNull takes the Kotlin property name first and the JSON key second. So a null
        // "public" reports both isPublic and public.
        3 -> isPublic = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isPublic",
            "public", reader)
        4 -> description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description",
            "description", reader)
        5 -> status = dataWithLabelDtoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
            "status", reader)
        // An absent key and an explicit null both leave these three fields null.
        6 -> rating = nullableStringAdapter.fromJson(reader)
        7 -> latitude = nullableDoubleAdapter.fromJson(reader)
        8 -> longitude = nullableDoubleAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes a whole nested value, whatever its depth, before the loop
          // continues.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: an object with every key except "public" throws missingProperty naming isPublic and
    // public, even though rating, latitude and longitude may be missing.
    return ReportListItemDto(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        categoryTitles = categoryTitles ?: throw Util.missingProperty("categoryTitles",
            "categoryTitles", reader),
        createdAt = createdAt ?: throw Util.missingProperty("createdAt", "createdAt", reader),
        isPublic = isPublic ?: throw Util.missingProperty("isPublic", "public", reader),
        description = description ?: throw Util.missingProperty("description", "description",
            reader),
        status = status ?: throw Util.missingProperty("status", "status", reader),
        rating = rating,
        latitude = latitude,
        longitude = longitude
    )
  }

  /**
   * The key written for isPublic is "public", matching the options table, so the output can be
   * read back by fromJson.
   */
  public override fun toJson(writer: JsonWriter, value_: ReportListItemDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("categoryTitles")
    listOfReportCategoryTitleDtoAdapter.toJson(writer, value_.categoryTitles)
    writer.name("createdAt")
    stringAdapter.toJson(writer, value_.createdAt)
    writer.name("public")
    booleanAdapter.toJson(writer, value_.isPublic)
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.name("status")
    dataWithLabelDtoAdapter.toJson(writer, value_.status)
    // Null optional values go to the nullable adapters. Whether their keys appear depends on the
    // writer's serializeNulls setting.
    writer.name("rating")
    nullableStringAdapter.toJson(writer, value_.rating)
    writer.name("latitude")
    nullableDoubleAdapter.toJson(writer, value_.latitude)
    writer.name("longitude")
    nullableDoubleAdapter.toJson(writer, value_.longitude)
    writer.endObject()
  }

  /**
   * Capacity 39 is the exact length: 21 characters for "GeneratedJsonAdapter(", 17 for the type
   * name and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("ReportListItemDto").append(')')
  }
}
