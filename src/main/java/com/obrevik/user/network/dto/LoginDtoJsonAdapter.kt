/*
 * Converts a login request between JSON and LoginDto using the keys userName, password,
 * rememberLogin and returnUrl. fromJson gathers each key into a local and rejects explicit nulls
 * and missing required keys. A bitmask records whether rememberLogin appeared: if it did, the
 * primary constructor runs; otherwise a Kotlin default-argument constructor is found once by
 * reflection, cached in constructorRef, and given the mask to fill in that default. toJson writes
 * all four keys in a fixed order.
 */
package com.obrevik.user.network.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LoginDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LoginDto>() {
  /**
   * selectName returns a matched key's position in this list, 0 to 3, or -1 for any other key,
   * which picks the when branch below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("userName", "password",
      "rememberLogin", "returnUrl")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "userName")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "rememberLogin")

  /**
   * Filled on the first reflective lookup and reused afterwards; volatile so a constructor stored
   * by one thread is visible to the others.
   */
  @Volatile
  private var constructorRef: Constructor<LoginDto>? = null

  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("LoginDto").append(')') }

  override fun fromJson(reader: JsonReader): LoginDto {
    var userName: String? = null
    var password: String? = null
    var rememberLogin: Boolean? = false
    var returnUrl: String? = null
    // A set bit i means constructor parameter i was not read; starts with every bit set.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          userName = stringAdapter.fromJson(reader)
          if (userName == null) {
            throw Util.unexpectedNull("userName", "userName", reader)
          }
        }
        1 -> {
          password = stringAdapter.fromJson(reader)
          if (password == null) {
            throw Util.unexpectedNull("password", "password", reader)
          }
        }
        2 -> {
          rememberLogin = booleanAdapter.fromJson(reader)
          if (rememberLogin == null) {
            throw Util.unexpectedNull("rememberLogin", "rememberLogin", reader)
          }
          // Clears bit 2, the third parameter: -1 and 0xfffffffb gives 0xfffffffb, which is
          // exactly the value the check below compares against.
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          returnUrl = stringAdapter.fromJson(reader)
          if (returnUrl == null) {
            throw Util.unexpectedNull("returnUrl", "returnUrl", reader)
          }
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Every defaulted parameter was read, so the primary constructor can be used directly
    if (mask0 == 0xfffffffb.toInt()) {
      return LoginDto(
        userName = userName ?: throw Util.missingProperty("userName", "userName", reader),
        password = password ?: throw Util.missingProperty("password", "password", reader),
        rememberLogin = rememberLogin as Boolean,
        returnUrl = returnUrl ?: throw Util.missingProperty("returnUrl", "returnUrl", reader)
      )
    }
    // Reached only when rememberLogin was absent, so bit 2 is still set and the constructor uses
    // its default; the false placeholder is ignored and the trailing null fills the marker slot.
    val localConstructor = this.constructorRef ?:
        LoginDto::class.java.getDeclaredConstructor(String::class.java, String::class.java,
        Boolean::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(
        userName ?: throw Util.missingProperty("userName", "userName", reader),
        password ?: throw Util.missingProperty("password", "password", reader),
        rememberLogin,
        returnUrl ?: throw Util.missingProperty("returnUrl", "returnUrl", reader),
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: LoginDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("userName")
    stringAdapter.toJson(writer, value_.userName)
    writer.name("password")
    stringAdapter.toJson(writer, value_.password)
    writer.name("rememberLogin")
    booleanAdapter.toJson(writer, value_.rememberLogin)
    writer.name("returnUrl")
    stringAdapter.toJson(writer, value_.returnUrl)
    writer.endObject()
  }
}
