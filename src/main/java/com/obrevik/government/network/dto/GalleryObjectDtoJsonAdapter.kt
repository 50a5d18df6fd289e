/*
 * Converts GalleryObjectDto to and from a JSON object whose only recognised key, "imageGuid", must
 * hold a non-null string. Parsing skips every other key and throws a Moshi error if the value is
 * null or the key never appears, while writing emits exactly that one key.
 */
package com.obrevik.government.network.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class GalleryObjectDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GalleryObjectDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("imageGuid")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "imageGuid")

    override fun fromJson(reader: JsonReader): GalleryObjectDto {
        var imageGuid: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 is imageGuid, and -1 covers any other key; both the name and the value of
            // such a key are skipped so the reader stays on the next key.
            when (reader.selectName(options)) {
                0 -> {
                    imageGuid =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("imageGuid", "imageGuid", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GalleryObjectDto(
            imageGuid = imageGuid ?: throw Util.missingProperty("imageGuid", "imageGuid", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: GalleryObjectDto?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("imageGuid")
        stringAdapter.toJson(writer, value.imageGuid)
        writer.endObject()
    }

    /**
     * Capacity 38 equals the length of the label built below: 21 for the prefix, 16 for the class
     * name and 1 for the bracket.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("GalleryObjectDto").append(')')
    }
}
