/*
 * Reads and writes ProductPeriodsResponseDto as a JSON object with the required keys endOfPeriod
 * and periods. Parsing walks the keys, gives each value to the adapter for its field and builds
 * the DTO only after endObject. Writing emits both keys in a fixed order. The list adapter comes
 * from Moshi for List<PeriodDto>, so each element is parsed by the adapter Moshi holds for
 * PeriodDto.
 */
package com.obrevik.teldetec.network.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ProductPeriodsResponseDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ProductPeriodsResponseDto>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("endOfPeriod", "periods")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "endOfPeriod")

    private val listOfPeriodDtoAdapter: JsonAdapter<List<PeriodDto>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, PeriodDto::class.java),
            emptySet(), "periods")

    override fun fromJson(reader: JsonReader): ProductPeriodsResponseDto {
        var endOfPeriod: String? = null
        var periods: List<PeriodDto>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns 0 or 1 according to the name's position in options, or -1 for a
            // name that is not listed.
            when (reader.selectName(options)) {
                0 -> endOfPeriod = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endOfPeriod", "endOfPeriod", reader)
                // An empty array is accepted and gives an empty list; only a JSON null fails here.
                1 -> periods = listOfPeriodDtoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("periods", "periods", reader)
                -1 -> {
                    reader.skipName()
                    // Skipping the whole value keeps the reader on the next name, so keys that are
                    // not listed are ignored.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing key throws a JsonDataException that names the property. The checks run in
        // order, so endOfPeriod is reported first when both keys are missing.
        return ProductPeriodsResponseDto(
            endOfPeriod = endOfPeriod ?: throw Util.missingProperty("endOfPeriod", "endOfPeriod", reader),
            periods = periods ?: throw Util.missingProperty("periods", "periods", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ProductPeriodsResponseDto?) {
        // Null cannot be written directly; the caller has to wrap this adapter with nullSafe() to
        // write null.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("endOfPeriod")
        stringAdapter.toJson(writer, value.endOfPeriod)
        writer.name("periods")
        listOfPeriodDtoAdapter.toJson(writer, value.periods)
        writer.endObject()
    }

    /**
     * 47 is the exact length of the result: a 21-character prefix, a 25-character type name and
     * the closing parenthesis.
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("ProductPeriodsResponseDto").append(')')
    }
}
