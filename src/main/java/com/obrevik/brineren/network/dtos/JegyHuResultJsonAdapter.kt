/*
 * Reads and writes the JegyHuResult envelope for one concrete payload type, which Moshi supplies
 * as the single entry of types when it builds the adapter for a parameterized JegyHuResult. The
 * payload is delegated to whatever adapter Moshi has for that type, while error_code and error are
 * read with the built-in int and string adapters and must both be present.
 */
package com.obrevik.brineren.network.dtos

import java.lang.reflect.Type
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION", "unused")
class JegyHuResultJsonAdapter<T>(
    moshi: Moshi,
    types: Array<Type>,
) : JsonAdapter<JegyHuResult<T>>() {
    private val options: JsonReader.Options = JsonReader.Options.of("payload", "error_code", "error")

    /**
     * Runs before the payload adapter initializer below because properties initialize in
     * declaration order, so an empty types array fails here instead of at types[0].
     */
    init {
        require(types.size == 1) {
            "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}"
        }
    }

    private val nullableTNullableAnyAdapter: JsonAdapter<T> =
        moshi.adapter(
            types[0],
            emptySet(),
            "payload",
        )

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(
            Int::class.javaPrimitiveType,
            emptySet(),
            "errorCode",
        )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "error",
        )

    override fun fromJson(reader: JsonReader): JegyHuResult<T> {
        // Stays null if "payload" is absent or null; neither case is rejected, and the unchecked
        // cast that builds the result passes that null through as T.
        var payload: T? = null
        var errorCode: Int? = null
        var error: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> payload = nullableTNullableAnyAdapter.fromJson(reader)
                1 ->
                    errorCode =
                        intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("errorCode", "error_code", reader)
                2 ->
                    error =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("error", "error", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing error_code or error is reported only after the whole object has been consumed,
        // and errorCode is checked before error.
        return JegyHuResult(
            payload = payload as T,
            errorCode = errorCode ?: throw Util.missingProperty("errorCode", "error_code", reader),
            error = error ?: throw Util.missingProperty("error", "error", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: JegyHuResult<T>?,
    ) {
        requireNotNull(value_) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
        writer.beginObject()
        writer.name("payload")
        // The payload is written with its own adapter, so its JSON shape follows the type given in
        // types.
        nullableTNullableAnyAdapter.toJson(writer, value_.payload)
        writer.name("error_code")
        intAdapter.toJson(writer, value_.errorCode)
        writer.name("error")
        stringAdapter.toJson(writer, value_.error)
        writer.endObject()
    }

    override fun toString(): String = buildString(34) { append("GeneratedJsonAdapter(").append("JegyHuResult").append(')') }
}
