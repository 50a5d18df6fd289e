/*
 * Converts RequestCardResponseDto to and from JSON using the keys "ssid", "form" and
 * "email_masked". While reading, fromJson records in a bit mask which of the defaulted properties
 * appeared. When both appeared it calls the ordinary constructor. Otherwise it calls the Kotlin
 * defaults constructor, found by reflection and cached, and passes the mask so that missing
 * properties take their declared defaults. toJson writes all three keys in a fixed order.
 */
package com.obrevik.selrora.network.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RequestCardResponseDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RequestCardResponseDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("ssid", "form", "email_masked")

    /**
     * Shared by "ssid" and "email_masked" because both are nullable strings.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "sessionId")

    private val nullableListOfFieldDtoAdapter: JsonAdapter<List<FieldDto>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, FieldDto::class.java), emptySet(),
            "form")

    @Volatile
    private var constructorRef: Constructor<RequestCardResponseDto>? = null

    override fun fromJson(reader: JsonReader): RequestCardResponseDto {
        var sessionId: String? = null
        var form: List<FieldDto>? = null
        var maskedEmail: String? = null
        // All 32 bits start set. Clearing bit 0 marks "ssid" as read and clearing bit 1 marks
        // "form"; "email_masked" has no default and gets no bit.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    sessionId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    form = nullableListOfFieldDtoAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> maskedEmail = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: when both keys are read, the mask is -1 & ~1 & ~2 = 0xFFFFFFFC (-4). When only
        // "ssid" is read, the mask is 0xFFFFFFFE, so bit 1 stays set and the defaults constructor
        // sets form to null.
        if (mask0 == 0xFFFFFFFC.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return RequestCardResponseDto(
                sessionId = sessionId,
                form = form,
                maskedEmail = maskedEmail
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor (includes DefaultConstructorMarker)
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<RequestCardResponseDto> =
                this.constructorRef ?:
                    RequestCardResponseDto::class.java.getDeclaredConstructor(String::class.java,
                        List::class.java, String::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            // The trailing null fills the DefaultConstructorMarker parameter. A missing
            // "email_masked" is passed as null from its local.
            return localConstructor.newInstance(
                sessionId,
                form,
                maskedEmail,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: RequestCardResponseDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ssid")
        nullableStringAdapter.toJson(writer, value_.sessionId)
        writer.name("form")
        nullableListOfFieldDtoAdapter.toJson(writer, value_.form)
        writer.name("email_masked")
        nullableStringAdapter.toJson(writer, value_.maskedEmail)
        writer.endObject()
    }

    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("RequestCardResponseDto").append(')')
    }
}
