/*
 * Converts ResponseDto, which holds "ssid" and "form", to and from JSON. Both properties have
 * constructor defaults, so fromJson clears one mask bit for each key it reads. If any bit is still
 * set, it calls the Kotlin defaults constructor with that mask, through a Constructor found by
 * reflection and cached. toJson writes both keys in a fixed order and throws on a null value.
 */
package com.obrevik.selrora.network.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ResponseDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ResponseDto>() {
    /**
     * This order fixes the indices selectName returns: 0 for "ssid" and 1 for "form". Unknown
     * names give -1 and are skipped together with their value.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ssid", "form")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "sessionId")

    private val nullableListOfFieldDtoAdapter: JsonAdapter<List<FieldDto>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, FieldDto::class.java), emptySet(),
            "form")

    @Volatile
    private var constructorRef: Constructor<ResponseDto>? = null

    override fun fromJson(reader: JsonReader): ResponseDto {
        var sessionId: String? = null
        var form: List<FieldDto>? = null
        // Starts with all bits set. Bit 0 stands for "ssid" and bit 1 for "form"; a bit that is
        // still set means the default is used.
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
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: if only "form" is present, the mask becomes -1 & ~2 = 0xFFFFFFFD. Bit 0 is
        // still set, so the reflective path runs and sessionId takes its default of null.
        if (mask0 == 0xFFFFFFFC.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return ResponseDto(
                sessionId = sessionId,
                form = form
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor (includes DefaultConstructorMarker)
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<ResponseDto> =
                this.constructorRef ?:
                    ResponseDto::class.java.getDeclaredConstructor(String::class.java,
                        List::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            return localConstructor.newInstance(
                sessionId,
                form,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ResponseDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ssid")
        nullableStringAdapter.toJson(writer, value_.sessionId)
        writer.name("form")
        nullableListOfFieldDtoAdapter.toJson(writer, value_.form)
        writer.endObject()
    }

    /**
     * The capacity of 33 is the exact length: 21 characters for "GeneratedJsonAdapter(", 11 for
     * the class name and 1 for ')'.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("ResponseDto").append(')')
    }
}
