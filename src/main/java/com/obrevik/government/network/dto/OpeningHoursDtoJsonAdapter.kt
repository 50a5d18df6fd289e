/*
 * Converts OpeningHoursDto to and from a JSON object keyed by the seven lowercase weekday names.
 * fromJson reads each day through a single shared OpeningHoursDayDto adapter into a nullable
 * local. It then requires all seven days before building the DTO. toJson writes the days back in
 * calendar order through the same adapter. Each nested day object is parsed and written by that
 * day adapter, so its open and close rules apply inside every day.
 */
package com.obrevik.government.network.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

public class OpeningHoursDtoJsonAdapter(moshi: Moshi) : JsonAdapter<OpeningHoursDto>() {
    /**
     * Index order is the order of the when cases in fromJson; for example "friday" yields 4, and
     * any name outside this list yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("monday", "tuesday", "wednesday",
            "thursday", "friday", "saturday", "sunday")

    /**
     * One adapter serves all seven days, even though it is requested under "monday".
     */
    private val openingHoursDayDtoAdapter: JsonAdapter<OpeningHoursDayDto> =
        moshi.adapter(OpeningHoursDayDto::class.java, emptySet(), "monday")

    public override fun toString(): String = buildString(37) {
            append("GeneratedJsonAdapter(").append("OpeningHoursDto").append(')') }

    public override fun fromJson(reader: JsonReader): OpeningHoursDto {
        // The locals start as null so that a day which never appears can be told apart from one
        // that was read.
        var monday: OpeningHoursDayDto? = null
        var tuesday: OpeningHoursDayDto? = null
        var wednesday: OpeningHoursDayDto? = null
        var thursday: OpeningHoursDayDto? = null
        var friday: OpeningHoursDayDto? = null
        var saturday: OpeningHoursDayDto? = null
        var sunday: OpeningHoursDayDto? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for a day is rejected as soon as it is read, using the JSON key
                    // and the property name in the message; the same rule repeats for every day
                    // below.
                    monday = openingHoursDayDtoAdapter.fromJson(reader)
                    if (monday == null) {
                        throw unexpectedNull("monday", "monday", reader)
                    }
                }
                1 -> {
                    tuesday = openingHoursDayDtoAdapter.fromJson(reader)
                    if (tuesday == null) {
                        throw unexpectedNull("tuesday", "tuesday", reader)
                    }
                }
                2 -> {
                    wednesday = openingHoursDayDtoAdapter.fromJson(reader)
                    if (wednesday == null) {
                        throw unexpectedNull("wednesday", "wednesday", reader)
                    }
                }
                3 -> {
                    thursday = openingHoursDayDtoAdapter.fromJson(reader)
                    if (thursday == null) {
                        throw unexpectedNull("thursday", "thursday", reader)
                    }
                }
                4 -> {
                    friday = openingHoursDayDtoAdapter.fromJson(reader)
                    if (friday == null) {
                        throw unexpectedNull("friday", "friday", reader)
                    }
                }
                5 -> {
                    saturday = openingHoursDayDtoAdapter.fromJson(reader)
                    if (saturday == null) {
                        throw unexpectedNull("saturday", "saturday", reader)
                    }
                }
                6 -> {
                    sunday = openingHoursDayDtoAdapter.fromJson(reader)
                    if (sunday == null) {
                        throw unexpectedNull("sunday", "sunday", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Arguments are evaluated from monday to sunday, so if both tuesday and friday are
        // missing, the error names tuesday.
        return OpeningHoursDto(
            monday = monday ?: throw missingProperty("monday", "monday", reader),
            tuesday = tuesday ?: throw missingProperty("tuesday", "tuesday", reader),
            wednesday = wednesday ?: throw missingProperty("wednesday", "wednesday", reader),
            thursday = thursday ?: throw missingProperty("thursday", "thursday", reader),
            friday = friday ?: throw missingProperty("friday", "friday", reader),
            saturday = saturday ?: throw missingProperty("saturday", "saturday", reader),
            sunday = sunday ?: throw missingProperty("sunday", "sunday", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value: OpeningHoursDto?) {
        // Writing a null DTO throws; callers must wrap the adapter with nullSafe() to emit null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Days are always written from monday to sunday, whatever order they had in the JSON that
        // was read.
        writer.beginObject()
        writer.name("monday")
        openingHoursDayDtoAdapter.toJson(writer, value.monday)
        writer.name("tuesday")
        openingHoursDayDtoAdapter.toJson(writer, value.tuesday)
        writer.name("wednesday")
        openingHoursDayDtoAdapter.toJson(writer, value.wednesday)
        writer.name("thursday")
        openingHoursDayDtoAdapter.toJson(writer, value.thursday)
        writer.name("friday")
        openingHoursDayDtoAdapter.toJson(writer, value.friday)
        writer.name("saturday")
        openingHoursDayDtoAdapter.toJson(writer, value.saturday)
        writer.name("sunday")
        openingHoursDayDtoAdapter.toJson(writer, value.sunday)
        writer.endObject()
    }
}
