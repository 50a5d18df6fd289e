/*
 * Maps GuestLoginDto to and from JSON through Moshi. fromJson accepts userId as null or missing
 * and records in a mask whether the key appeared. It uses the plain constructor when the key
 * appeared and the reflective defaults constructor when it did not. toJson always writes userId,
 * even when it is null.
 */
package com.obrevik.user.network.dto

import java.io.IOException
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GuestLoginDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GuestLoginDto>() {

  private val options: JsonReader.Options = JsonReader.Options.of("userId")

  /**
   * Nullable, so an explicit JSON null is stored instead of rejected.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "userId")

  @Volatile
  private var constructorRef: Constructor<GuestLoginDto>? = null

  public override fun toString(): String = buildString(35) {
    append("GeneratedJsonAdapter(").append("GuestLoginDto").append(')')
  }

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): GuestLoginDto {
    var userId: String? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          userId = nullableStringAdapter.fromJson(reader)
          // Cleared even when the value is null, because a present null counts as set and the
          // default is skipped.
          mask0 = mask0 and (1 shl 0).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -2 is -1 with bit 0 cleared, meaning userId was read.
    if (mask0 == -2) {
      // All parameters with defaults are set, invoke the constructor directly
      return GuestLoginDto(
          userId = userId
          )
    } else {
      // Reflectively invoke the synthetic defaults constructor.
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?:
          (GuestLoginDto::class.java.getDeclaredConstructor(String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { this.constructorRef = it })
      // With mask -1, bit 0 tells the constructor to use userId's default instead of the null
      // passed.
      return localConstructor.newInstance(
          userId,
          mask0,
          null
      )
    }
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value: GuestLoginDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("userId")
    nullableStringAdapter.toJson(writer, value.userId)
    writer.endObject()
  }
}
