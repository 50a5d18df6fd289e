/*
 * Converts report detail JSON objects to ReportDetailsItemDto and back with Moshi. fromJson reads
 * keys in any order and matches each against a fixed options table by index. It hands each value
 * to a child adapter looked up once from the Moshi instance in the constructor, then checks that
 * the four required fields were set. toJson writes all thirteen keys in one fixed order through
 * the same child adapters. Fields of the same type share one child adapter, so a single string
 * adapter serves both createdAt and description.
 */
package com.obrevik.report.network.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class ReportDetailsItemDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ReportDetailsItemDto>() {
  /**
   * selectName returns a name's position in this list, so the when branches in fromJson must
   * follow the same order. For example, "latitude" is index 10; inserting a name before it would
   * shift it and every later index.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("categoryTitles",
        "createdAt",
        "description",
        "status",
        "imageUrl",
        "additionalImageUrl1",
        "additionalImageUrl2",
        "response",
        "responseImageUrl",
        "rating",
        "latitude",
        "longitude",
        "address")

  /**
   * newParameterizedType keeps the element type, so list items are decoded as
   * ReportCategoryTitleDto. The last argument only labels the field in error messages.
   */
  private val listOfReportCategoryTitleDtoAdapter: JsonAdapter<List<ReportCategoryTitleDto>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      ReportCategoryTitleDto::class.java), emptySet(), "categoryTitles")

  /**
   * Shared by createdAt and description. It is the non-null adapter, so both fields need a string
   * value.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "createdAt")

  private val dataWithLabelDtoAdapter: JsonAdapter<DataWithLabelDto> =
      moshi.adapter(DataWithLabelDto::class.java, emptySet(), "status")

  /**
   * Serves the seven optional string fields. A JSON null yields null here instead of an error.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "imageUrl")

  /**
   * javaObjectType asks for the boxed java.lang.Double, whose adapter accepts JSON null. The
   * primitive double adapter would reject null.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "latitude")

  /**
   * Every local starts as null, so after the loop null means the key was absent or, for optional
   * fields, explicitly null. If a key appears twice, the later value wins.
   */
  public override fun fromJson(reader: JsonReader): ReportDetailsItemDto {
    var categoryTitles: List<ReportCategoryTitleDto>? = null
    var createdAt: String? = null
    var description: String? = null
    var status: DataWithLabelDto? = null
    var imageUrl: String? = null
    var additionalImageUrl1: String? = null
    var additionalImageUrl2: String? = null
    var response: String? = null
    var responseImageUrl: String? = null
    var rating: String? = null
    var latitude: Double? = null
    var longitude: Double? = null
    var address: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for a required field fails at once. The exception names the field
        // and the reader's current path.
        0 -> categoryTitles = listOfReportCategoryTitleDtoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("categoryTitles",
            "categoryTitles", reader)
        1 -> createdAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdAt",
            "createdAt", reader)
        2 -> description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description",
            "description", reader)
        3 -> status = dataWithLabelDtoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
            "status", reader)
        // Optional fields treat an absent key and an explicit null the same way: both leave the
        // field null.
        4 -> imageUrl = nullableStringAdapter.fromJson(reader)
        5 -> additionalImageUrl1 = nullableStringAdapter.fromJson(reader)
        6 -> additionalImageUrl2 = nullableStringAdapter.fromJson(reader)
        7 -> response = nullableStringAdapter.fromJson(reader)
        8 -> responseImageUrl = nullableStringAdapter.fromJson(reader)
        9 -> rating = nullableStringAdapter.fromJson(reader)
        10 -> latitude = nullableDoubleAdapter.fromJson(reader)
        11 -> longitude = nullableDoubleAdapter.fromJson(reader)
        12 -> address = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue also consumes nested objects or arrays, so the reader lands on the next key.
          reader.skipValue()
        }
      }
    }
    // Required-field checks run only after the whole object, including its closing brace, has been
    // consumed.
    reader.endObject()
    // Example: {"categoryTitles":[],"createdAt":"a","description":"b"} has no status, so
    // missingProperty is thrown for status. If status were present, the nine optional fields would
    // simply come out null.
    return ReportDetailsItemDto(
        categoryTitles = categoryTitles ?: throw Util.missingProperty("categoryTitles",
            "categoryTitles", reader),
        createdAt = createdAt ?: throw Util.missingProperty("createdAt", "createdAt", reader),
        description = description ?: throw Util.missingProperty("description", "description",
            reader),
        status = status ?: throw Util.missingProperty("status", "status", reader),
        imageUrl = imageUrl,
        additionalImageUrl1 = additionalImageUrl1,
        additionalImageUrl2 = additionalImageUrl2,
        response = response,
        responseImageUrl = responseImageUrl,
        rating = rating,
        latitude = latitude,
        longitude = longitude,
        address = address
    )
  }

  /**
   * Keys are written in the same order as the options table. The DTO's non-null types let required
   * fields go through the non-null adapters.
   */
  public override fun toJson(writer: JsonWriter, value_: ReportDetailsItemDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("categoryTitles")
    listOfReportCategoryTitleDtoAdapter.toJson(writer, value_.categoryTitles)
    writer.name("createdAt")
    stringAdapter.toJson(writer, value_.createdAt)
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.name("status")
    dataWithLabelDtoAdapter.toJson(writer, value_.status)
    // A null optional field is passed to the nullable adapter as null. Whether its key then
    // appears in the output depends on the writer's serializeNulls setting.
    writer.name("imageUrl")
    nullableStringAdapter.toJson(writer, value_.imageUrl)
    writer.name("additionalImageUrl1")
    nullableStringAdapter.toJson(writer, value_.additionalImageUrl1)
    writer.name("additionalImageUrl2")
    nullableStringAdapter.toJson(writer, value_.additionalImageUrl2)
    writer.name("response")
    nullableStringAdapter.toJson(writer, value_.response)
    writer.name("responseImageUrl")
    nullableStringAdapter.toJson(writer, value_.responseImageUrl)
    writer.name("rating")
    nullableStringAdapter.toJson(writer, value_.rating)
    writer.name("latitude")
    nullableDoubleAdapter.toJson(writer, value_.latitude)
    writer.name("longitude")
    nullableDoubleAdapter.toJson(writer, value_.longitude)
    writer.name("address")
    nullableStringAdapter.toJson(writer, value_.address)
    writer.endObject()
  }

  /**
   * Capacity 42 is the exact length: 21 characters for "GeneratedJsonAdapter(", 20 for the type
   * name and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("ReportDetailsItemDto").append(')')
  }
}
