/*
 * Reads and writes ForgottenPasswordDto as JSON through Moshi. fromJson collects fields into
 * locals and records in a bitmask which defaulted parameters were seen. If returnUrl arrived, it
 * calls the constructor directly; otherwise it calls the Kotlin defaults constructor reflectively
 * so that returnUrl takes its declared default. toJson always writes both keys.
 */
package com.obrevik.user.network.dto

import java.io.IOException
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

/**
 * Adapter JSON pour [ForgottenPasswordDto]
 */
class ForgottenPasswordDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ForgottenPasswordDto>() {

  private val options: JsonReader.Options = JsonReader.Options.of("email", "returnUrl")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "email")

  /**
   * Cached after the first lookup and volatile so that other threads see it; a race only repeats
   * the same lookup.
   */
  @Volatile
  private var constructorRef: Constructor<ForgottenPasswordDto>? = null

  public override fun toString(): String = buildString(42) {
    append("GeneratedJsonAdapter(").append("ForgottenPasswordDto").append(')')
  }

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): ForgottenPasswordDto {
    var email: String? = null
    var returnUrl: String? = null
    // All bits set means every defaulted parameter is still missing, and a bit is cleared when its
    // parameter is read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> email = stringAdapter.fromJson(reader) ?: throw unexpectedNull("email", "email",
            reader)
        1 -> { 
          returnUrl = stringAdapter.fromJson(reader) ?: throw unexpectedNull("returnUrl",
              "returnUrl", reader)
          // Bit 1 is returnUrl's parameter position (email is 0), so -1 becomes 0xfffffffd once
          // returnUrl is read.
          mask0 = mask0 and (1 shl 1).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This holds only when returnUrl was read, because email has no default and its bit is never
    // touched.
    if (mask0 == 0xfffffffd.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return ForgottenPasswordDto(
          email = email ?: throw missingProperty("email", "email", reader),
          returnUrl = returnUrl!!
          )
    } else {
      // Reflectively invoke the synthetic defaults constructor.
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?:
          (ForgottenPasswordDto::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { this.constructorRef = it })
      // The mask tells the synthetic constructor which arguments to replace with defaults; for
      // example, with mask -1, bit 1 is set, so the null passed for returnUrl is ignored. The
      // trailing null fills the marker parameter.
      return localConstructor.newInstance(
          email ?: throw missingProperty("email", "email", reader),
          returnUrl,
          mask0,
          null
      )
    }
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value: ForgottenPasswordDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("email")
    stringAdapter.toJson(writer, value.email)
    writer.name("returnUrl")
    stringAdapter.toJson(writer, value.returnUrl)
    writer.endObject()
  }
}
