/*
 * Reads and writes GovernmentServiceListDto, whose single required key "governments" holds an
 * object of string keys to arrays of list items. Parsing hands the whole nested value to one map
 * adapter built from Moshi, and that adapter resolves the item adapter in turn. The outer object
 * only tracks whether the key is present and rejects null.
 */
package com.obrevik.government.network.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class GovernmentServiceListDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GovernmentServiceListDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("governments")
    /**
     * The nested parameterized type lets Moshi build the map and list adapters together; for
     * example, {"a":[]} becomes a map with one key whose list is empty.
     */
    private val mapOfStringListOfGovernmentServiceListItemDtoAdapter:
    JsonAdapter<Map<String, List<GovernmentServiceListItemDto>>> =
        moshi.adapter(
            Types.newParameterizedType(
                Map::class.java,
                String::class.java,
                Types.newParameterizedType(
                    List::class.java,
                    GovernmentServiceListItemDto::class.java,
                ),
            ),
            emptySet(),
            "governments",
        )

    override fun fromJson(reader: JsonReader): GovernmentServiceListDto {
        var governments: Map<String, List<GovernmentServiceListItemDto>>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    governments =
                        mapOfStringListOfGovernmentServiceListItemDtoAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("governments", "governments", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A body without "governments" fails here, after the whole object is consumed, while an
        // explicit null fails earlier inside the loop.
        return GovernmentServiceListDto(
            governments = governments ?: throw Util.missingProperty("governments", "governments", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: GovernmentServiceListDto?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("governments")
        mapOfStringListOfGovernmentServiceListItemDtoAdapter.toJson(writer, value.governments)
        writer.endObject()
    }

    /**
     * Capacity 46 matches the 21-character prefix, the 24-character class name and the closing
     * bracket.
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("GovernmentServiceListDto").append(')')
    }
}
