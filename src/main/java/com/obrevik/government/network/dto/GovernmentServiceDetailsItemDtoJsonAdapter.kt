/*
 * Parses and writes GovernmentServiceDetailsItemDto, mapping the JSON key governmentGuid to the
 * Kotlin property id in both directions. fromJson reads keys in any order into four locals and
 * skips unknown ones, then checks the required id and places only after endObject. toJson writes
 * all four keys in the same order as the options list. One nullable string adapter serves both
 * name and description.
 */
package com.obrevik.government.network.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class GovernmentServiceDetailsItemDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GovernmentServiceDetailsItemDto>() {
    /**
     * The positions match selectName results: governmentGuid is 0, name 1, description 2 and
     * places 3.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("governmentGuid", "name", "description", "places")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "name")
    private val listOfPlaceDetailDtoAdapter: JsonAdapter<List<PlaceDetailDto>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, PlaceDetailDto::class.java),
            emptySet(),
            "places",
        )

    override fun fromJson(reader: JsonReader): GovernmentServiceDetailsItemDto {
        var governmentGuid: String? = null
        var name: String? = null
        var description: String? = null
        var places: List<PlaceDetailDto>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null here raises unexpectedNull with property id and key
                    // governmentGuid, so the error shows both names plus the reader path.
                    governmentGuid =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("id", "governmentGuid", reader)
                }
                1 -> {
                    name = nullableStringAdapter.fromJson(reader)
                }
                2 -> {
                    description = nullableStringAdapter.fromJson(reader)
                }
                3 -> {
                    places =
                        listOfPlaceDetailDtoAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("places", "places", reader)
                }
                -1 -> {
                    // An unrecognised key is consumed with its value, so an extra field such as
                    // "label" is dropped without error.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // name and description may stay null when absent or null in the JSON, but id and places
        // cannot, so a missing one throws here, with id checked first.
        return GovernmentServiceDetailsItemDto(
            id = governmentGuid ?: throw Util.missingProperty("id", "governmentGuid", reader),
            name = name,
            description = description,
            places = places ?: throw Util.missingProperty("places", "places", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: GovernmentServiceDetailsItemDto?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("governmentGuid")
        stringAdapter.toJson(writer, value.id)
        writer.name("name")
        // Whether a null name or description appears in the output depends on the writer's
        // serializeNulls setting.
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value.description)
        writer.name("places")
        listOfPlaceDetailDtoAdapter.toJson(writer, value.places)
        writer.endObject()
    }

    override fun toString(): String = buildString(53) {
        append("GeneratedJsonAdapter(").append("GovernmentServiceDetailsItemDto").append(')')
    }
}
