/*
 * Maps TagDto to and from a JSON object with one required string member, tag. fromJson skips every
 * other member and builds the DTO once the object closes, and toJson writes back just that member.
 */
package com.obrevik.teldetec.network.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Moshi JSON adapter for [TagDto].
 */
class TagDtoJsonAdapter(moshi: Moshi) : JsonAdapter<TagDto>() {

    private val options: JsonReader.Options = JsonReader.Options.of("tag")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "tag")

    override fun fromJson(reader: JsonReader): TagDto {
        var tag: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null throws immediately, and duplicate "tag" keys leave the last
                // value in place.
                0 -> tag = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tag", "tag", reader)
                -1 -> {
                    // Unknown name: skip it together with its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing tag, as in {}, throws here only after the whole object has been read.
        return TagDto(
            tag = tag ?: throw Util.missingProperty("tag", "tag", reader),
        )
    }

    /**
     * Writing null is refused; a caller needs nullSafe() to write nullable values.
     */
    override fun toJson(writer: JsonWriter, value: TagDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("tag")
        stringAdapter.toJson(writer, value.tag)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(TagDto)"
}
