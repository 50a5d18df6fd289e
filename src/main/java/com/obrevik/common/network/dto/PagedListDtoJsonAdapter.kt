/*
 * Converts between PagedListDto<T> and a JSON object with a "results" array and a "resultsLength"
 * count. The element type T is the single entry of types. Reading makes one pass over the object's
 * keys. Each value goes to the list adapter or the Int adapter, and the DTO is built only once
 * both keys have been seen. Writing emits both keys in a fixed order, using the same two adapters.
 */
package com.obrevik.common.network.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Type

internal class PagedListDtoJsonAdapter<T>(moshi: Moshi, types: Array<Type>) : JsonAdapter<PagedListDto<T>>() {

    /**
     * Exactly one type argument is allowed because only types[0] is used below. Any other count
     * fails construction with IllegalArgumentException.
     */
    init {
        require(types.size == 1) {
            "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}"
        }
    }

    private val options: JsonReader.Options =
        JsonReader.Options.of("results", "resultsLength")

    /**
     * The List<T> type is built from types[0], so elements are decoded by whatever adapter moshi
     * resolves for T.
     */
    private val listOfTNullableAnyAdapter: JsonAdapter<List<T>> =
        moshi.adapter<List<T>>(
            Types.newParameterizedType(List::class.java, types[0]),
            emptySet(),
            "result",
        )

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter<Int>(Int::class.java, emptySet(), "totalCount")

    override fun toString(): String = "GeneratedJsonAdapter(PagedListDto)"

    override fun fromJson(reader: JsonReader): PagedListDto<T> {
        reader.beginObject()
        // Both start as null, so a null after the loop means the key never appeared. A repeated
        // key overwrites the earlier value.
        var result: List<T>? = null
        var resultsLength: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Unknown names are skipped together with their values
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    result = listOfTNullableAnyAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "result",
                        "results",
                        reader,
                    )
                }
                1 -> {
                    resultsLength = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "totalCount",
                        "resultsLength",
                        reader,
                    )
                }
            }
        }
        reader.endObject()
        // An absent key fails here with a JsonDataException naming both the property and the JSON
        // key. An explicit JSON null was already rejected inside the loop.
        return PagedListDto<T>(
            result = result ?: throw Util.missingProperty(
                "result",
                "results",
                reader,
            ),
            totalCount = resultsLength ?: throw Util.missingProperty(
                "totalCount",
                "resultsLength",
                reader,
            ),
        )
    }

    override fun toJson(writer: JsonWriter, dto: PagedListDto<T>?) {
        if (dto == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("results")
        listOfTNullableAnyAdapter.toJson(writer, dto.result)
        writer.name("resultsLength")
        intAdapter.toJson(writer, dto.totalCount)
        writer.endObject()
    }
}
