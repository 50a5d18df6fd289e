/*
 * Converts the login reply body between JSON and LoginResponseDto, mapping wire keys such as
 * "ssid" and "creditbalance" onto differently named properties. fromJson matches each key by its
 * index in options and hands the value to a per-type adapter, while toJson writes the same seven
 * keys in the same order. Every field is nullable, so absent keys and JSON nulls both give null.
 */
package com.obrevik.selrora.network.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class LoginResponseDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LoginResponseDto>() {
  /**
   * The order sets the indices used in fromJson, "ssid" 0 through "refresh_token" 6, so reordering
   * keys means renumbering the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("ssid", "form", "nameoncard",
      "creditbalance", "cardinfo", "access_token", "refresh_token")

  /**
   * One String adapter serves all four string keys: ssid, nameoncard, access_token and
   * refresh_token.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "sessionId")

  private val nullableListOfFieldDtoAdapter: JsonAdapter<List<FieldDto>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, FieldDto::class.java), emptySet(),
      "form")

  /**
   * The boxed Long type means a JSON null in "creditbalance" reads as null instead of failing.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "balance")

  private val nullableHceCardInfoDtoAdapter: JsonAdapter<HceCardInfoDto?> =
      moshi.adapter(HceCardInfoDto::class.java, emptySet(), "hceCardInfo")

  override fun fromJson(reader: JsonReader): LoginResponseDto {
    var sessionId: String? = null
    var form: List<FieldDto>? = null
    var nameOnCard: String? = null
    var balance: Long? = null
    var hceCardInfo: HceCardInfoDto? = null
    var accessToken: String? = null
    var refreshToken: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value, so the last occurrence wins.
      when (reader.selectName(options)) {
        0 -> sessionId = nullableStringAdapter.fromJson(reader)
        1 -> form = nullableListOfFieldDtoAdapter.fromJson(reader)
        2 -> nameOnCard = nullableStringAdapter.fromJson(reader)
        3 -> balance = nullableLongAdapter.fromJson(reader)
        4 -> hceCardInfo = nullableHceCardInfoDtoAdapter.fromJson(reader)
        5 -> accessToken = nullableStringAdapter.fromJson(reader)
        6 -> refreshToken = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value must also be consumed, or the next selectName would read it as a key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Keys never seen stay null: {"ssid":"a"} gives sessionId "a" and six null fields.
    return LoginResponseDto(
        sessionId = sessionId,
        form = form,
        nameOnCard = nameOnCard,
        balance = balance,
        hceCardInfo = hceCardInfo,
        accessToken = accessToken,
        refreshToken = refreshToken
    )
  }

  override fun toJson(writer: JsonWriter, value: LoginResponseDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ssid")
    nullableStringAdapter.toJson(writer, value.sessionId)
    writer.name("form")
    nullableListOfFieldDtoAdapter.toJson(writer, value.form)
    writer.name("nameoncard")
    nullableStringAdapter.toJson(writer, value.nameOnCard)
    writer.name("creditbalance")
    nullableLongAdapter.toJson(writer, value.balance)
    writer.name("cardinfo")
    nullableHceCardInfoDtoAdapter.toJson(writer, value.hceCardInfo)
    writer.name("access_token")
    nullableStringAdapter.toJson(writer, value.accessToken)
    writer.name("refresh_token")
    nullableStringAdapter.toJson(writer, value.refreshToken)
    writer.endObject()
  }

  /**
   * Capacity 38 is 21 + 16 + 1, the exact length of the built string.
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("LoginResponseDto").append(')') }
}
