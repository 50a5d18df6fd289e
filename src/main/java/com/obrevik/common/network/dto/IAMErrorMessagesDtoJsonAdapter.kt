/*
 * Reads and writes IAMErrorMessagesDto as a JSON object. Both strings go through one shared
 * nullable String adapter, and the messages array goes through a List adapter that Moshi resolves
 * for IAMErrorLabelDto. Every field is optional, so fromJson raises no missing-property error of
 * its own, but a failing nested label entry still propagates out of it.
 */
package com.obrevik.common.network.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class IAMErrorMessagesDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<IAMErrorMessagesDto>() {
  /**
   * The names parameter should match the Json annotations' name parameter
   */
  private val options: JsonReader.Options =
    JsonReader.Options.of("correlationId","functionCode","messages")

  private val nullableStringAdapter: JsonAdapter<String?> =
    moshi.adapter(kotlin.String::class.java, kotlin.collections.emptySet(), "correlationId")

  /**
   * Types.newParameterizedType keeps the element type, so each array item is parsed by the
   * IAMErrorLabelDto adapter and that adapter's required-label rule applies to every item.
   */
  private val messagesAdapter: JsonAdapter<List<IAMErrorLabelDto>?> =
    moshi.adapter(Types.newParameterizedType(kotlin.collections.List::class.java,
        com.obrevik.common.network.dto.IAMErrorLabelDto::class.java), kotlin.collections.emptySet(),
        "messages")


  override fun fromJson(reader: JsonReader): com.obrevik.common.network.dto.IAMErrorMessagesDto {
    var correlationId: String? = null
    var functionCode: String? = null
    var messages: List<com.obrevik.common.network.dto.IAMErrorLabelDto>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> correlationId = nullableStringAdapter.fromJson(reader)
        1 -> functionCode = nullableStringAdapter.fromJson(reader)
        // A JSON null for messages yields null rather than an empty list.
        2 -> messages = messagesAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unrecognised keys are skipped together with their nested values, so extra server
          // fields do not break parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return com.obrevik.common.network.dto.IAMErrorMessagesDto(
      correlationId = correlationId,
      functionCode = functionCode,
      messages = messages
    )
  }

  override fun toJson(writer: JsonWriter, value: com.obrevik.common.network.dto.IAMErrorMessagesDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("correlationId")
    nullableStringAdapter.toJson(writer, value.correlationId)
    writer.name("functionCode")
    nullableStringAdapter.toJson(writer, value.functionCode)
    writer.name("messages")
    messagesAdapter.toJson(writer, value.messages)
    writer.endObject()
  }

  override fun toString(): String = buildString(41) {
    append("GeneratedJsonAdapter(").append("IAMErrorMessagesDto").append(')')
  }
}
