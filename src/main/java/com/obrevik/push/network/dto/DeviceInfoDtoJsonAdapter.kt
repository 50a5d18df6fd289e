/*
 * Converts DeviceInfoDto to and from JSON field by field. fromJson reads each recognized key into
 * a nullable local and rejects an explicit null on a required key as soon as it is read. It builds
 * the DTO only after the object closes, failing on any required key that never appeared. toJson
 * writes all ten keys in a fixed order. Both directions share the options table and the two string
 * adapters obtained from Moshi.
 */
package com.obrevik.push.network.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DeviceInfoDtoJsonAdapter(moshi: Moshi) : JsonAdapter<DeviceInfoDto>() {
  /**
   * selectName returns an index into this list, so the branch numbers 0 to 9 in fromJson must
   * follow this exact order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("appID", "language",
      "oldPushToken", "pushToken", "osVersion", "osApiLevel", "device", "model", "product",
      "osType")

  /**
   * Shared by all nine required fields, not only appID.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "appID")

  /**
   * Handles only oldPushToken, so a JSON null for that key leaves its local null without any
   * error.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "oldPushToken")

  override fun fromJson(reader: JsonReader): DeviceInfoDto {
    // Each local stays null until its key is read, so a null after the loop means the key never
    // appeared.
    var appID: String? = null
    var language: String? = null
    var oldPushToken: String? = null
    var pushToken: String? = null
    var osVersion: String? = null
    var osApiLevel: String? = null
    var device: String? = null
    var model: String? = null
    var product: String? = null
    var osType: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A key that is not in options gives -1, and a repeated key overwrites the value read
      // earlier.
      when (reader.selectName(options)) {
        // A required key holding JSON null, such as {"appID": null}, fails here with
        // unexpectedNull before the rest of the object is read.
        0 -> appID = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appID",
            "appID", reader)
        1 -> language = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("language",
            "language", reader)
        // There is no null check here, so an explicit null and a missing key both give
        // oldPushToken = null.
        2 -> oldPushToken = nullableStringAdapter.fromJson(reader)
        3 -> pushToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pushToken",
            "pushToken", reader)
        4 -> osVersion = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("osVersion",
            "osVersion", reader)
        5 -> osApiLevel = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("osApiLevel",
            "osApiLevel", reader)
        6 -> device = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("device",
            "device", reader)
        7 -> model = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("model", "model",
            reader)
        8 -> product = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("product",
            "product", reader)
        9 -> osType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("osType",
            "osType", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue discards the whole value, nested objects included, so unknown keys never
          // cause an error.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required keys are checked only after the whole object is consumed. JSON without "osType",
    // for example, fails here with missingProperty.
    return DeviceInfoDto(
        appID = appID ?: throw Util.missingProperty("appID", "appID", reader),
        language = language ?: throw Util.missingProperty("language", "language", reader),
        oldPushToken = oldPushToken,
        pushToken = pushToken ?: throw Util.missingProperty("pushToken", "pushToken", reader),
        osVersion = osVersion ?: throw Util.missingProperty("osVersion", "osVersion", reader),
        osApiLevel = osApiLevel ?: throw Util.missingProperty("osApiLevel", "osApiLevel",
            reader),
        device = device ?: throw Util.missingProperty("device", "device", reader),
        model = model ?: throw Util.missingProperty("model", "model", reader),
        product = product ?: throw Util.missingProperty("product", "product", reader),
        osType = osType ?: throw Util.missingProperty("osType", "osType", reader)
    )
  }

  /**
   * Keys are written in declaration order. A null oldPushToken reaches the writer as a null value,
   * and the writer's serializeNulls setting decides whether that key is emitted.
   */
  override fun toJson(writer: JsonWriter, value: DeviceInfoDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("appID")
    stringAdapter.toJson(writer, value.appID)
    writer.name("language")
    stringAdapter.toJson(writer, value.language)
    writer.name("oldPushToken")
    nullableStringAdapter.toJson(writer, value.oldPushToken)
    writer.name("pushToken")
    stringAdapter.toJson(writer, value.pushToken)
    writer.name("osVersion")
    stringAdapter.toJson(writer, value.osVersion)
    writer.name("osApiLevel")
    stringAdapter.toJson(writer, value.osApiLevel)
    writer.name("device")
    stringAdapter.toJson(writer, value.device)
    writer.name("model")
    stringAdapter.toJson(writer, value.model)
    writer.name("product")
    stringAdapter.toJson(writer, value.product)
    writer.name("osType")
    stringAdapter.toJson(writer, value.osType)
    writer.endObject()
  }

  /**
   * The capacity 35 is the length of "GeneratedJsonAdapter(" (21), plus "DeviceInfoDto" (13), plus
   * ")" (1).
   */
  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("DeviceInfoDto").append(')') }
}
