/*
 * Converts NftResultWithoutPayload to and from a JSON object with the keys success, errorCode and
 * error. fromJson tracks which keys appeared in a bit mask and then builds the object. It uses the
 * plain constructor when all keys were seen; otherwise it uses the reflective defaults
 * constructor, looked up once and kept in constructorRef.
 */
package com.obrevik.brineren.network.dtos.nft

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NftResultWithoutPayloadJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NftResultWithoutPayload>() {
    /**
     * Indexes 0 to 2 from selectName map to success, errorCode and error in this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("success",
            "errorCode",
            "error")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "success")

    private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "errorCode")

    @Volatile
    private var constructorRef: Constructor<NftResultWithoutPayload>? = null

    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("NftResultWithoutPayload").append(')') }

    override fun fromJson(reader: JsonReader): NftResultWithoutPayload {
        var success: Boolean? = null
        var errorCode: String? = null
        var error: String? = null
        // Bits 0, 1 and 2 start set and are cleared for success, errorCode and error respectively
        // when the key is read, even if its value is null.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    success = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    errorCode = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    error = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    // Unknown name, skip
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 means all three low bits were cleared, so no default is needed and JSON nulls
        // are kept as null.
        if (mask0 == 0xfffffff8.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return NftResultWithoutPayload(
                success = success,
                errorCode = errorCode,
                error = error
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor = this.constructorRef
                ?: NftResultWithoutPayload::class.java.getDeclaredConstructor(Boolean::class.javaObjectType,
                        String::class.java, String::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
            // For example, JSON with only error gives mask0 0xfffffffb, so success takes false and
            // errorCode takes "0". The final null fills the marker parameter.
            return localConstructor.newInstance(
                success,
                errorCode,
                error,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: NftResultWithoutPayload?) {
        // Null input throws here rather than writing a JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("success")
        nullableBooleanAdapter.toJson(writer, value.success)
        writer.name("errorCode")
        nullableStringAdapter.toJson(writer, value.errorCode)
        writer.name("error")
        nullableStringAdapter.toJson(writer, value.error)
        writer.endObject()
    }
}
