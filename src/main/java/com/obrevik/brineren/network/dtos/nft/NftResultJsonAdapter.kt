/*
 * Converts NftResult<T> to and from a JSON object, using the Moshi adapter for the single type
 * argument for the payload. fromJson records in a bit mask which defaulted fields were present. If
 * all of them were, it calls the constructor directly; otherwise it reflectively calls the Kotlin
 * defaults constructor and caches it in constructorRef.
 */
package com.obrevik.brineren.network.dtos.nft

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.lang.reflect.Type

class NftResultJsonAdapter<T>(
    moshi: Moshi,
    types: Array<Type>
): JsonAdapter<NftResult<T>>() {
    init {
        // NftResult has one type parameter, so exactly one Type is accepted; any other count
        // throws IllegalArgumentException while the adapter is being built.
        require(types.size == 1) {
            "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}"
        }
    }

    /**
     * selectName returns the index in this list (0 to 3), and fromJson dispatches on it, so
     * reordering these names would route values to the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("result",
            "success",
            "errorCode",
            "error")

    private val nullableTNullableAnyAdapter: JsonAdapter<T?> =
      moshi.adapter(types[0], emptySet(), "result")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "success")

    /**
     * Shared by errorCode and error, since both are nullable strings.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "errorCode")

    @Volatile
    private var constructorRef: Constructor<NftResult<T>>? = null

    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("NftResult").append(')') }

    override fun fromJson(reader: JsonReader): NftResult<T> {
        var result: T? = null
        var success: Boolean? = null
        var errorCode: String? = null
        var error: String? = null
        // All bits start set. Bits 1 to 3 are cleared when success, errorCode or error appears,
        // even with a JSON null. Bit 0 for result is never cleared because result has no default.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    result = nullableTNullableAnyAdapter.fromJson(reader)
                }
                1 -> {
                    success = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    errorCode = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    error = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                -1 -> {
                    // Unknown name, skip
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff1 means bits 1 to 3 were all cleared, so every defaulted field came from the
        // JSON and explicit nulls stay null instead of taking their defaults.
        if (mask0 == 0xfffffff1.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST")
            return NftResult<T>(
                result = result as T,
                success = success,
                errorCode = errorCode,
                error = error
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?:
                        (NftResult::class.java.getDeclaredConstructor(Object::class.java,
                        Boolean::class.javaObjectType, String::class.java, String::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                        as Constructor<NftResult<T>>).also {
                    this.constructorRef = it
                }
            // Set bits in mask0 pick defaults: JSON with only success leaves mask0 at 0xfffffffd,
            // so errorCode becomes "0" and error becomes "". The trailing null fills the marker
            // parameter.
            return localConstructor.newInstance(
                result,
                success,
                errorCode,
                error,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: NftResult<T>?) {
        // A null value is rejected here; wrapping the adapter with nullSafe() handles null before
        // this method is reached.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result")
        nullableTNullableAnyAdapter.toJson(writer, value.result)
        writer.name("success")
        nullableBooleanAdapter.toJson(writer, value.success)
        writer.name("errorCode")
        nullableStringAdapter.toJson(writer, value.errorCode)
        writer.name("error")
        nullableStringAdapter.toJson(writer, value.error)
        writer.endObject()
    }
}
