/*
 * Converts ContentInfoListDto to and from JSON. It reads the resultsLength count with an Int
 * adapter and the results array with a List adapter that Moshi resolves to the ContentInfoDto
 * adapter for each element. Both keys are required, and unknown keys are skipped.
 */
package com.obrevik.contentservice.network.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ContentInfoListDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ContentInfoListDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("resultsLength", "results")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!,
            emptySet(), "resultSize")

    /**
     * The parameterized List type is needed so that Moshi knows the element type and picks the
     * ContentInfoDto adapter for each entry.
     */
    private val listOfContentInfoDtoAdapter: JsonAdapter<List<ContentInfoDto>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            ContentInfoDto::class.java), emptySet(), "contentInfoList")

    override fun fromJson(reader: JsonReader): ContentInfoListDto {
        var resultSize: Int? = null
        var contentInfoList: List<ContentInfoDto>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> resultSize = intAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("resultSize", "resultsLength", reader)
                // A null results value throws rather than becoming an empty list, while an empty
                // array parses to an empty list. The count is never compared with the list size,
                // so the two may disagree.
                1 -> contentInfoList = listOfContentInfoDtoAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("contentInfoList", "results", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ContentInfoListDto(
                resultSize = resultSize ?: throw Util.missingProperty("resultSize", "resultsLength", reader),
                contentInfoList = contentInfoList ?: throw Util.missingProperty("contentInfoList", "results", reader)
        )
    }

    /**
     * Writes the count first, then the array, with each entry written through the ContentInfoDto
     * adapter.
     */
    override fun toJson(writer: JsonWriter, value: ContentInfoListDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("resultsLength")
        intAdapter.toJson(writer, value.resultSize)
        writer.name("results")
        listOfContentInfoDtoAdapter.toJson(writer, value.contentInfoList)
        writer.endObject()
    }

    /**
     * Capacity 40 is the exact length: 21 prefix characters, 18 for ContentInfoListDto and one
     * closing parenthesis.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("ContentInfoListDto").append(')')
    }
}
