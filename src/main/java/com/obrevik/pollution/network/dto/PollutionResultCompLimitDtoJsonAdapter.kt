/*
 * Converts PollutionResultCompLimitDto to and from a JSON object whose "limits" key holds an array
 * of numbers. A Moshi list adapter handles the array itself; this class only walks the object,
 * skips unknown keys and throws when limits is null or absent.
 */
package com.obrevik.pollution.network.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PollutionResultCompLimitDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PollutionResultCompLimitDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("limits")

    /**
     * Built for List<Double> with the boxed Double class, since a list holds objects rather than
     * primitive doubles.
     */
    private val listOfDoubleAdapter: JsonAdapter<List<Double>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java, Double::class.javaObjectType
            ), emptySet(), "limits"
        )

    override fun fromJson(reader: JsonReader): PollutionResultCompLimitDto {
        var limits: List<Double>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An empty array passes and yields an empty list; only a JSON null or a missing
                // key throws.
                0 -> limits = listOfDoubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "limits",
                    "limits",
                    reader,
                )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return PollutionResultCompLimitDto(
            limits = limits ?: throw Util.missingProperty("limits", "limits", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: PollutionResultCompLimitDto?) {
        value_ ?: throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )

        writer.beginObject()
        writer.name("limits")
        listOfDoubleAdapter.toJson(writer, value_.limits)
        writer.endObject()
    }

    /**
     * 49 = 21 for "GeneratedJsonAdapter(" + 27 for "PollutionResultCompLimitDto" + 1 for ")".
     */
    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("PollutionResultCompLimitDto").append(')')
    }
}
