/*
 * Converts RequestCardResponseWrapperDto to and from JSON objects with "meta" and "response" keys.
 * Only "response" has a constructor default, so fromJson tracks just that one property in a bit
 * mask. If "response" was read it uses the direct constructor; otherwise it uses the Kotlin
 * defaults constructor, found by reflection and cached in constructorRef. toJson emits both keys
 * in a fixed order.
 */
package com.obrevik.selrora.network.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RequestCardResponseWrapperDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RequestCardResponseWrapperDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("meta", "response")

    private val nullableMetaDtoAdapter: JsonAdapter<MetaDto?> =
        moshi.adapter(MetaDto::class.java, emptySet(), "meta")

    private val nullableAnyAdapter: JsonAdapter<Any?> =
        moshi.adapter(Any::class.java, emptySet(), "response")

    @Volatile
    private var constructorRef: Constructor<RequestCardResponseWrapperDto>? = null

    override fun fromJson(reader: JsonReader): RequestCardResponseWrapperDto {
        var meta: MetaDto? = null
        var response: Any? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> meta = nullableMetaDtoAdapter.fromJson(reader)
                1 -> {
                    response = nullableAnyAdapter.fromJson(reader)
                    // 0xfffffffd is ~2, so this clears bit 1, which is the position of "response"
                    // among the constructor parameters. "meta" has no default and gets no bit.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: reading "response" makes the mask -1 & ~2 = 0xFFFFFFFD, so the constructor is
        // called directly. Without that key the mask stays -1, and the defaults constructor
        // supplies response's default of null.
        if (mask0 == 0xFFFFFFFD.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return RequestCardResponseWrapperDto(
                meta = meta,
                response = response
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor (includes DefaultConstructorMarker)
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<RequestCardResponseWrapperDto> =
                this.constructorRef ?:
                    RequestCardResponseWrapperDto::class.java.getDeclaredConstructor(MetaDto::class.java,
                        Any::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            // The null fills the DefaultConstructorMarker slot. A missing "meta" is passed as
            // null.
            return localConstructor.newInstance(
                meta,
                response,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: RequestCardResponseWrapperDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("meta")
        nullableMetaDtoAdapter.toJson(writer, value_.meta)
        writer.name("response")
        nullableAnyAdapter.toJson(writer, value_.response)
        writer.endObject()
    }

    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(").append("RequestCardResponseWrapperDto").append(')')
    }
}
