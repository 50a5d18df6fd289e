/*
 * Converts ContentInfoDto to and from JSON with Moshi by matching keys against a fixed name table
 * and passing each value to a String, nullable String or Int adapter. Reading collects values into
 * nullable locals and builds the object only after the closing brace, so an explicit null in a
 * required field and a missing required key both throw. Writing emits every field in declaration
 * order under its JSON key.
 */
package com.obrevik.contentservice.network.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ContentInfoDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ContentInfoDto>() {
    /**
     * The order matters because selectName returns the index of the matched key. For example, 4 is
     * versionCount and 6 is published, and the when branches in fromJson rely on these positions.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(*arrayOf("contentId", "title", "groupLabel", "label", "versionCount", "status", "published"))

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "contentId")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "groupLabel")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(),
            "versionCount")

    override fun fromJson(reader: JsonReader): ContentInfoDto {
        var contentId: String? = null
        var title: String? = null
        var groupLabel: String? = null
        var label: String? = null
        // Kept nullable so an absent key can be told apart from a real 0.
        var versionCount: Int? = null
        var status: String? = null
        var publishDate: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, so the last occurrence wins.
            when (reader.selectName(options)) {
                // A JSON null in a required field throws at once, naming both the Kotlin property
                // and the JSON key.
                0 -> contentId = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("contentId", "contentId", reader)
                1 -> title = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("title", "title", reader)
                // Nullable fields accept a JSON null and stay null if their key never appears.
                2 -> groupLabel = nullableStringAdapter.fromJson(reader)
                3 -> label = nullableStringAdapter.fromJson(reader)
                4 -> versionCount = intAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("versionCount", "versionCount", reader)
                5 -> status = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("status", "status", reader)
                6 -> publishDate = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required fields are checked only after the whole object is read. For example, an object
        // without title throws missingProperty for title even if every other key is valid.
        return ContentInfoDto(
                contentId = contentId ?: throw Util.missingProperty("contentId", "contentId", reader),
                title = title ?: throw Util.missingProperty("title", "title", reader),
                groupLabel = groupLabel,
                label = label,
                versionCount = versionCount ?: throw Util.missingProperty("versionCount", "versionCount",
                reader),
                status = status ?: throw Util.missingProperty("status", "status", reader),
                publishDate = publishDate
        )
    }

    /**
     * Rejects a null value instead of writing JSON null.
     */
    override fun toJson(writer: JsonWriter, value: ContentInfoDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("contentId")
        stringAdapter.toJson(writer, value.contentId)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("groupLabel")
        nullableStringAdapter.toJson(writer, value.groupLabel)
        writer.name("label")
        nullableStringAdapter.toJson(writer, value.label)
        writer.name("versionCount")
        intAdapter.toJson(writer, value.versionCount)
        writer.name("status")
        stringAdapter.toJson(writer, value.status)
        writer.name("published")
        nullableStringAdapter.toJson(writer, value.publishDate)
        writer.endObject()
    }

    /**
     * Capacity 36 fits the result exactly: 21 characters of prefix, 14 of ContentInfoDto and the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("ContentInfoDto").append(')')
    }
}
