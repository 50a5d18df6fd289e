/*
 * Converts ResetPasswordDto to and from JSON objects with Moshi's streaming reader and writer.
 * fromJson matches each key against a fixed options table, reads every value through one shared
 * String adapter, and records in a bit mask whether returnUrl appeared. If it did, the plain
 * constructor is called. If not, a constructor that fills in defaults is found by reflection and
 * cached for later calls.
 */
package com.obrevik.user.network.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress(
    "DEPRECATION",
    "ArrayInDataClass",
    "RedundantVisibilityModifier",
    "UNCHECKED_CAST",
    "LocalVariableName",
    "RedundantModalityModifier",
)
public class ResetPasswordDtoJsonAdapter(moshi: Moshi) : JsonAdapter<ResetPasswordDto>() {
  /**
   * selectName returns the index of a matched name in this list, so this order must match the when
   * branches in fromJson, and an unmatched name gives -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("email", "token", "password",
      "returnUrl")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "email")

  @Volatile
  private var constructorRef: Constructor<ResetPasswordDto>? = null

  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("ResetPasswordDto").append(')')
  }

  public override fun fromJson(reader: JsonReader): ResetPasswordDto {
    var email: String? = null
    var token: String? = null
    var password: String? = null
    var returnUrl: String? = null
    // All bits start set, meaning "use the default"; bit 3 stands for returnUrl, the fourth
    // constructor parameter.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // email
          email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email", "email",
              reader)
        }
        1 -> {
          // token
          token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token",
              reader)
        }
        2 -> {
          // password
          password = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("password",
              "password", reader)
        }
        3 -> {
          // returnUrl
          returnUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("returnUrl",
              "returnUrl", reader)
          // Clears bit 3, so once returnUrl is read the mask is -1 and 0xfffffff7, which is -9.
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All defaulted parameters were present, so the primary constructor can be used
    if (mask0 == 0xfffffff7.toInt()) {
      return ResetPasswordDto(
        email = email ?: throw Util.missingProperty("email", "email", reader),
        token = token ?: throw Util.missingProperty("token", "token", reader),
        password = password ?: throw Util.missingProperty("password", "password", reader),
        returnUrl = returnUrl as String
      )
    } else {
      // Reads the shared field once into a local so the null check and the call see the same
      // reference.
      val localConstructorRef = constructorRef
      val constructor: Constructor<ResetPasswordDto> = localConstructorRef ?:
          ResetPasswordDto::class.java.getDeclaredConstructor(String::class.java,
              String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              constructorRef = it
          }
      // For example, {"email":"a","token":"t","password":"p"} leaves mask0 at -1, so returnUrl is
      // passed as null with bit 3 set and the constructor substitutes
      // "/connect/authorize/callback".
      return constructor.newInstance(
          email ?: throw Util.missingProperty("email", "email", reader),
          token ?: throw Util.missingProperty("token", "token", reader),
          password ?: throw Util.missingProperty("password", "password", reader),
          returnUrl,
          mask0,
          null
      )
    }
  }

  /**
   * Throws instead of writing a JSON null, and writes all four keys in a fixed order, including
   * the default returnUrl.
   */
  public override fun toJson(writer: JsonWriter, value_: ResetPasswordDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("email")
    stringAdapter.toJson(writer, value_.email)
    writer.name("token")
    stringAdapter.toJson(writer, value_.token)
    writer.name("password")
    stringAdapter.toJson(writer, value_.password)
    writer.name("returnUrl")
    stringAdapter.toJson(writer, value_.returnUrl)
    writer.endObject()
  }
}
