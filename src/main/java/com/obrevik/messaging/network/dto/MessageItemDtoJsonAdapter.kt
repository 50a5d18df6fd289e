/*
 * Reads and writes MessageItemDto as a JSON object. fromJson stores each known field in a nullable
 * local as names arrive, in any order, and skips unknown names. It then builds the DTO and fails
 * if any required field was absent. toJson writes all six fields in a fixed order. The delegate
 * adapters are looked up once from the Moshi instance at construction.
 */
package com.obrevik.messaging.network.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

public class MessageItemDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<MessageItemDto>() {
  /**
   * selectName returns positions 0 to 5 in this order, and the when branches in fromJson depend on
   * them, so reordering these names means renumbering the branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "message", "sender",
      "date", "isRead")

  /**
   * Only id uses the nullable adapter; title, message, sender and date share the non-null
   * stringAdapter.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "title")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isRead")

  public override fun fromJson(reader: JsonReader): MessageItemDto {
    // Every local starts as null, including isRead, so a field that never appeared can be told
    // apart from one that was read; a repeated key overwrites the earlier value.
    var id: String? = null
    var title: String? = null
    var message: String? = null
    var sender: String? = null
    var date: String? = null
    var isRead: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null or an absent "id" both leave id as null without error.
          id = nullableStringAdapter.fromJson(reader)
        }
        1 -> {
          title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
              reader)
        }
        2 -> {
          message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message",
              "message", reader)
        }
        3 -> {
          sender = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sender", "sender",
              reader)
        }
        4 -> {
          date = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("date", "date", reader)
        }
        5 -> {
          // For example, {"isRead": null} throws unexpectedNull here, while leaving isRead out
          // entirely throws missingProperty when the DTO is built.
          isRead = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isRead", "isRead",
              reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue skips a nested object or array whole, so unknown fields of any shape are
          // ignored.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"title":"t","message":"m","sender":"s","date":"d","isRead":false,"x":[1]}
    // yields a DTO with id null, and "x" is skipped.
    return MessageItemDto(
        id = id,
        title = title ?: throw Util.missingProperty("title", "title", reader),
        message = message ?: throw Util.missingProperty("message", "message", reader),
        sender = sender ?: throw Util.missingProperty("sender", "sender", reader),
        date = date ?: throw Util.missingProperty("date", "date", reader),
        isRead = isRead ?: throw Util.missingProperty("isRead", "isRead", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: MessageItemDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value.id)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("message")
    stringAdapter.toJson(writer, value.message)
    writer.name("sender")
    stringAdapter.toJson(writer, value.sender)
    writer.name("date")
    stringAdapter.toJson(writer, value.date)
    writer.name("isRead")
    booleanAdapter.toJson(writer, value.isRead)
    writer.endObject()
  }

  public override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("MessageItemDto").append(')')
  }
}
