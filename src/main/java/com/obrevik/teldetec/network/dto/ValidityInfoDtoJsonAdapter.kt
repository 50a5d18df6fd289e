/*
 * Converts ValidityInfoDto to and from JSON objects with Moshi, reading and writing each of its
 * thirteen properties under its own JSON key. The constructor resolves one delegate adapter per
 * value type from the given Moshi instance, and both fromJson and toJson route each property
 * through the delegate matching its type. Reading collects values into nullable locals, accepts
 * keys in any order, ignores unknown keys, and builds the DTO only after the whole object is
 * consumed. Writing emits every property in declaration order.
 */
package com.obrevik.teldetec.network.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Holds no mutable state after construction, so one instance can serve repeated reads and writes;
 * the Moshi instance is needed only to look up the delegates below.
 */
class ValidityInfoDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ValidityInfoDto>() {
    /**
     * Key order here defines the indices that selectName returns in fromJson, so adding, removing
     * or reordering a key means renumbering the when branches to match; for example "presaleDays"
     * sits at index 9.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "timeBased",
            "timeBasedData",
            "timeBasedValue",
            "quantityBased",
            "quantityValue",
            "usabilityData",
            "usabilityValue",
            "validityStartType",
            "validityEndType",
            "presaleDays",
            "fixType",
            "distanceBased",
            "hasEvalField",
        )

    /**
     * Shared by all four Boolean properties; the trailing name is only the first property that
     * uses it, not a restriction to that key.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "timeBased")

    /**
     * Serves all six String properties: timeBasedData, usabilityData, usabilityValue,
     * validityStartType, validityEndType and fixType.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "timeBasedData")

    /**
     * Serves both Int properties, timeBasedValue and presaleDays.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "timeBasedValue")

    /**
     * Only quantityValue is a Long, so this delegate has a single user.
     */
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, emptySet(), "quantityValue")

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): ValidityInfoDto {
        // Each local stays null until its key is read; still being null after the loop means the
        // key never appeared, which is how missing properties are detected when the DTO is built.
        var timeBased: Boolean? = null
        var timeBasedData: String? = null
        var timeBasedValue: Int? = null
        var quantityBased: Boolean? = null
        var quantityValue: Long? = null
        var usabilityData: String? = null
        var usabilityValue: String? = null
        var validityStartType: String? = null
        var validityEndType: String? = null
        var presaleDays: Int? = null
        var fixType: String? = null
        var distanceBased: Boolean? = null
        var hasEvalField: Boolean? = null

        // Expects the next token to start an object; any other JSON value makes the reader throw
        // before a property is read.
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName matches the next key against options and returns its index, so keys may
            // arrive in any order; a repeated key runs its branch again and the later value
            // overwrites the earlier one.
            when (reader.selectName(options)) {
                // Every branch follows the same pattern: decode with the delegate for the
                // property's type, and if the delegate returns null, throw at once with the
                // property and JSON names instead of storing it.
                0 ->
                    timeBased =
                        booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "timeBased",
                                "timeBased",
                                reader,
                            )

                1 ->
                    timeBasedData =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "timeBasedData",
                                "timeBasedData",
                                reader,
                            )

                2 ->
                    timeBasedValue =
                        intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "timeBasedValue",
                                "timeBasedValue",
                                reader,
                            )

                3 ->
                    quantityBased =
                        booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "quantityBased",
                                "quantityBased",
                                reader,
                            )

                4 ->
                    quantityValue =
                        longAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "quantityValue",
                                "quantityValue",
                                reader,
                            )

                5 ->
                    usabilityData =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "usabilityData",
                                "usabilityData",
                                reader,
                            )

                6 ->
                    usabilityValue =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "usabilityValue",
                                "usabilityValue",
                                reader,
                            )

                7 ->
                    validityStartType =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "validityStartType",
                                "validityStartType",
                                reader,
                            )

                8 ->
                    validityEndType =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "validityEndType",
                                "validityEndType",
                                reader,
                            )

                9 ->
                    presaleDays =
                        intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "presaleDays",
                                "presaleDays",
                                reader,
                            )

                10 ->
                    fixType =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "fixType",
                                "fixType",
                                reader,
                            )

                11 ->
                    distanceBased =
                        booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "distanceBased",
                                "distanceBased",
                                reader,
                            )

                12 ->
                    hasEvalField =
                        booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "hasEvalField",
                                "hasEvalField",
                                reader,
                            )

                -1 -> {
                    // selectName returns -1 without consuming an unknown key, so the name must be
                    // skipped before its value; skipValue also discards a whole nested object or
                    // array, so extra fields pass silently.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Closing the object before the presence checks means the reader has consumed the whole
        // object even when a required property turns out to be missing.
        reader.endObject()

        // All thirteen properties are required: the first one still null, checked in argument
        // order, raises a missingProperty error naming it, so a payload lacking only hasEvalField
        // still fails.
        return ValidityInfoDto(
            timeBased = timeBased ?: throw Util.missingProperty("timeBased", "timeBased", reader),
            timeBasedData = timeBasedData ?: throw Util.missingProperty("timeBasedData", "timeBasedData", reader),
            timeBasedValue = timeBasedValue ?: throw Util.missingProperty("timeBasedValue", "timeBasedValue", reader),
            quantityBased = quantityBased ?: throw Util.missingProperty("quantityBased", "quantityBased", reader),
            quantityValue = quantityValue ?: throw Util.missingProperty("quantityValue", "quantityValue", reader),
            usabilityData = usabilityData ?: throw Util.missingProperty("usabilityData", "usabilityData", reader),
            usabilityValue = usabilityValue ?: throw Util.missingProperty("usabilityValue", "usabilityValue", reader),
            validityStartType = validityStartType ?: throw Util.missingProperty("validityStartType", "validityStartType", reader),
            validityEndType = validityEndType ?: throw Util.missingProperty("validityEndType", "validityEndType", reader),
            presaleDays = presaleDays ?: throw Util.missingProperty("presaleDays", "presaleDays", reader),
            fixType = fixType ?: throw Util.missingProperty("fixType", "fixType", reader),
            distanceBased = distanceBased ?: throw Util.missingProperty("distanceBased", "distanceBased", reader),
            hasEvalField = hasEvalField ?: throw Util.missingProperty("hasEvalField", "hasEvalField", reader),
        )
    }

    @Suppress("UNCHECKED_CAST")
    override fun toJson(
        writer: JsonWriter,
        value: ValidityInfoDto?,
    ) {
        // Null input cannot be written by this adapter directly; callers wanting JSON null must
        // wrap it with nullSafe, as the message says.
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        // Writes keys in declaration order, the same order as options, and always writes all
        // thirteen since no property is nullable.
        writer.beginObject()
        writer.name("timeBased")
        booleanAdapter.toJson(writer, value.timeBased)
        writer.name("timeBasedData")
        stringAdapter.toJson(writer, value.timeBasedData)
        writer.name("timeBasedValue")
        intAdapter.toJson(writer, value.timeBasedValue)
        writer.name("quantityBased")
        booleanAdapter.toJson(writer, value.quantityBased)
        writer.name("quantityValue")
        longAdapter.toJson(writer, value.quantityValue)
        writer.name("usabilityData")
        stringAdapter.toJson(writer, value.usabilityData)
        writer.name("usabilityValue")
        stringAdapter.toJson(writer, value.usabilityValue)
        writer.name("validityStartType")
        stringAdapter.toJson(writer, value.validityStartType)
        writer.name("validityEndType")
        stringAdapter.toJson(writer, value.validityEndType)
        writer.name("presaleDays")
        intAdapter.toJson(writer, value.presaleDays)
        writer.name("fixType")
        stringAdapter.toJson(writer, value.fixType)
        writer.name("distanceBased")
        booleanAdapter.toJson(writer, value.distanceBased)
        writer.name("hasEvalField")
        booleanAdapter.toJson(writer, value.hasEvalField)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity 37 is exactly the length of the result: 21 characters for the prefix, 15
        // for ValidityInfoDto and 1 for the closing parenthesis.
        return buildString(37) {
            append("GeneratedJsonAdapter(").append("ValidityInfoDto").append(')')
        }
    }
}
