/*
 * Converts ZoneParamsDto values to and from JSON objects with Moshi, keyed by twenty-five fixed
 * property names. Reading walks the object key by key and matches each name against a prebuilt
 * option table. It routes each value to one of seven delegate adapters, which are looked up once
 * from the Moshi instance at construction. Values collect in local nullable variables. After the
 * closing brace, thirteen required ones are checked and the DTO is built, while the other twelve
 * may stay null. Writing emits the same twenty-five keys in the same order through the same
 * delegates, and no state is kept between calls.
 */
package com.obrevik.galbenix.network.dto

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * The Moshi instance is needed only while constructing, to look up the delegate adapters; it is a
 * plain constructor parameter, so it is not stored.
 */
class ZoneParamsDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ZoneParamsDto>() {
    /**
     * The position of each name here is the index that selectName returns in fromJson, so this
     * list and the numbered branches of the when must change together. Inserting a name in the
     * middle would shift every later index and send values to the wrong variables.
     */
    private val options: JsonReader.Options =
        JsonReader.Options
            .of(
                "parkingOperatorName",
                "city",
                "zoneCodes",
                "availableVehicleCategory",
                "operationStartTimeWorkDay",
                "operationEndTimeWorkDay",
                "operationStartTimeFreeDay",
                "operationEndTimeFreeDay",
                "operationStartTimeHolidayDay",
                "operationEndTimeHolidayDay",
                "minimumCost",
                "minimumLength",
                "maxParkingLength",
                "maxBillingCost",
                "maxBillingLength",
                "operationStartTimeActualMotor",
                "operationEndTimeActualMotor",
                "operationStartTimeActualCar",
                "operationEndTimeActualCar",
                "operationStartTimeActualVan",
                "operationEndTimeActualVan",
                "operationStartTimeActualBus",
                "operationEndTimeActualBus",
                "operationStartTimeActualTruck",
                "operationEndTimeActualTruck",
            )

    /**
     * Shared by all nine required string properties, not only the one named here; the last
     * argument only labels the lookup in Moshi's error messages. Null results are turned into
     * errors by the callers in fromJson.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "parkingOperatorName",
        )

    /**
     * Used only for the required zoneCodes. A JSON null makes fromJson throw via unexpectedNull,
     * while an empty array is accepted as an empty list.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(),
            "zoneCodes",
        )

    /**
     * Same element type as listOfStringAdapter, but typed as nullable, so a null result for
     * availableVehicleCategory is kept as is instead of raising an error.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(),
            "availableVehicleCategory",
        )

    /**
     * Looked up with the primitive double class and used only for minimumCost, which fromJson
     * treats as required.
     */
    private val doubleAdapter: JsonAdapter<Double> =
        moshi.adapter(
            Double::class.java,
            emptySet(),
            "minimumCost",
        )

    /**
     * Looked up with the primitive int class and shared by minimumLength, maxParkingLength and
     * maxBillingLength, all three required.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(
            Int::class.java,
            emptySet(),
            "minimumLength",
        )

    /**
     * Uses the boxed Double class, unlike doubleAdapter, so a JSON null can come back as null;
     * only maxBillingCost goes through it.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(
            Double::class.javaObjectType,
            emptySet(),
            "maxBillingCost",
        )

    /**
     * Serves the ten optional per-vehicle start and end times, indices 15 to 24; a null read is
     * stored without any check.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "operationStartTimeActualMotor",
        )

    /**
     * Reads one JSON object and either returns a fully built DTO or throws. On success the reader
     * is left just past the object's closing brace.
     */
    override fun fromJson(reader: JsonReader): ZoneParamsDto {
        reader.beginObject()
        // Every slot starts null, so after the loop a null means the key never appeared or, for
        // optional keys only, appeared with a JSON null.
        var parkingOperatorName: String? = null
        var city: String? = null
        var zoneCodes: List<String>? = null
        var availableVehicleCategory: List<String>? = null
        var operationStartTimeWorkDay: String? = null
        var operationEndTimeWorkDay: String? = null
        var operationStartTimeFreeDay: String? = null
        var operationEndTimeFreeDay: String? = null
        var operationStartTimeHolidayDay: String? = null
        var operationEndTimeHolidayDay: String? = null
        var minimumCost: Double? = null
        var minimumLength: Int? = null
        var maxParkingLength: Int? = null
        var maxBillingCost: Double? = null
        var maxBillingLength: Int? = null
        var operationStartTimeActualMotor: String? = null
        var operationEndTimeActualMotor: String? = null
        var operationStartTimeActualCar: String? = null
        var operationEndTimeActualCar: String? = null
        var operationStartTimeActualVan: String? = null
        var operationEndTimeActualVan: String? = null
        var operationStartTimeActualBus: String? = null
        var operationEndTimeActualBus: String? = null
        var operationStartTimeActualTruck: String? = null
        var operationEndTimeActualTruck: String? = null
        // Keys may arrive in any order. A key that appears twice keeps its last value, because
        // each branch simply reassigns its variable.
        while (reader.hasNext()) {
            // selectName gives the index of the key in options, or -1 for a name not in the table.
            // For example, the key "minimumCost" yields 10 and is read by doubleAdapter, while
            // "zoneCode" without the final s yields -1 and is skipped.
            when (reader.selectName(options)) {
                // For a required property, an explicit JSON null is rejected here, during the
                // loop, with an error that names the property and the reader's path, rather than
                // by the missing-property checks after the loop.
                0 -> parkingOperatorName =
                    stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "parkingOperatorName",
                            "parkingOperatorName",
                            reader,
                        )
                1 -> city =
                    stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("city", "city", reader)
                2 -> zoneCodes =
                    listOfStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("zoneCodes", "zoneCodes", reader)
                // Optional: a null and an absent value both leave availableVehicleCategory null,
                // and the two cases cannot be told apart afterwards.
                3 -> availableVehicleCategory = nullableListOfStringAdapter.fromJson(reader)
                4 -> operationStartTimeWorkDay =
                    stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "operationStartTimeWorkDay",
                            "operationStartTimeWorkDay",
                            reader,
                        )
                5 -> operationEndTimeWorkDay =
                    stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "operationEndTimeWorkDay",
                            "operationEndTimeWorkDay",
                            reader,
                        )
                6 -> operationStartTimeFreeDay =
                    stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "operationStartTimeFreeDay",
                            "operationStartTimeFreeDay",
                            reader,
                        )
                7 -> operationEndTimeFreeDay =
                    stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "operationEndTimeFreeDay",
                            "operationEndTimeFreeDay",
                            reader,
                        )
                8 -> operationStartTimeHolidayDay =
                    stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "operationStartTimeHolidayDay",
                            "operationStartTimeHolidayDay",
                            reader,
                        )
                9 -> operationEndTimeHolidayDay =
                    stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "operationEndTimeHolidayDay",
                            "operationEndTimeHolidayDay",
                            reader,
                        )
                10 -> minimumCost =
                    doubleAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("minimumCost", "minimumCost", reader)
                // minimumLength, maxParkingLength and maxBillingLength share intAdapter and follow
                // the same rule that rejects a null result.
                11 -> minimumLength =
                    intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("minimumLength", "minimumLength", reader)
                12 -> maxParkingLength =
                    intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "maxParkingLength",
                            "maxParkingLength",
                            reader,
                        )
                // A null maxBillingCost is accepted, while the related maxBillingLength below
                // stays required.
                13 -> maxBillingCost = nullableDoubleAdapter.fromJson(reader)
                14 -> maxBillingLength =
                    intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "maxBillingLength",
                            "maxBillingLength",
                            reader,
                        )
                // The ten vehicle-specific times pair a start and an end for each vehicle type.
                // All are optional, and nothing checks that a start comes with its matching end.
                15 -> operationStartTimeActualMotor =
                    nullableStringAdapter.fromJson(
                        reader,
                    )
                16 -> operationEndTimeActualMotor =
                    nullableStringAdapter.fromJson(
                        reader,
                    )
                17 -> operationStartTimeActualCar =
                    nullableStringAdapter.fromJson(
                        reader,
                    )
                18 -> operationEndTimeActualCar =
                    nullableStringAdapter.fromJson(
                        reader,
                    )
                19 -> operationStartTimeActualVan =
                    nullableStringAdapter.fromJson(
                        reader,
                    )
                20 -> operationEndTimeActualVan =
                    nullableStringAdapter.fromJson(
                        reader,
                    )
                21 -> operationStartTimeActualBus =
                    nullableStringAdapter.fromJson(
                        reader,
                    )
                22 -> operationEndTimeActualBus =
                    nullableStringAdapter.fromJson(
                        reader,
                    )
                23 -> operationStartTimeActualTruck =
                    nullableStringAdapter.fromJson(
                        reader,
                    )
                24 -> operationEndTimeActualTruck =
                    nullableStringAdapter.fromJson(
                        reader,
                    )
                -1 -> {
                    // When selectName returns -1, it has not consumed the name, so skipName must
                    // run before skipValue. skipValue then discards the whole value, including any
                    // nested arrays or objects.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // The object is closed before validation, so missing-property errors are raised only after
        // the whole object has been read without error.
        reader.endObject()
        // Required keys are checked in this fixed order. When several are missing, only the first
        // one met here is reported; for example, with both city and minimumCost absent, the error
        // names city. The twelve optional values are never checked.
        if (parkingOperatorName == null) {
            throw Util.missingProperty("parkingOperatorName", "parkingOperatorName", reader)
        }
        if (city == null) {
            throw Util.missingProperty("city", "city", reader)
        }
        if (zoneCodes == null) {
            throw Util.missingProperty("zoneCodes", "zoneCodes", reader)
        }
        if (operationStartTimeWorkDay == null) {
            throw Util.missingProperty(
                "operationStartTimeWorkDay",
                "operationStartTimeWorkDay",
                reader,
            )
        }
        if (operationEndTimeWorkDay == null) {
            throw Util.missingProperty(
                "operationEndTimeWorkDay",
                "operationEndTimeWorkDay",
                reader,
            )
        }
        if (operationStartTimeFreeDay == null) {
            throw Util.missingProperty(
                "operationStartTimeFreeDay",
                "operationStartTimeFreeDay",
                reader,
            )
        }
        if (operationEndTimeFreeDay == null) {
            throw Util.missingProperty("operationEndTimeFreeDay", "operationEndTimeFreeDay", reader)
        }
        if (operationStartTimeHolidayDay == null) {
            throw Util.missingProperty(
                "operationStartTimeHolidayDay",
                "operationStartTimeHolidayDay",
                reader,
            )
        }
        if (operationEndTimeHolidayDay == null) {
            throw Util.missingProperty(
                "operationEndTimeHolidayDay",
                "operationEndTimeHolidayDay",
                reader,
            )
        }
        if (minimumCost == null) {
            throw Util.missingProperty("minimumCost", "minimumCost", reader)
        }
        if (minimumLength == null) {
            throw Util.missingProperty("minimumLength", "minimumLength", reader)
        }
        if (maxParkingLength == null) {
            throw Util.missingProperty("maxParkingLength", "maxParkingLength", reader)
        }
        if (maxBillingLength == null) {
            throw Util.missingProperty("maxBillingLength", "maxBillingLength", reader)
        }
        // The checks above let smart casts narrow the thirteen required locals to non-null types.
        // The other twelve are passed on as they are, possibly null.
        return ZoneParamsDto(
            parkingOperatorName = parkingOperatorName,
            city = city,
            zoneCodes = zoneCodes,
            availableVehicleCategory = availableVehicleCategory,
            operationStartTimeWorkDay = operationStartTimeWorkDay,
            operationEndTimeWorkDay = operationEndTimeWorkDay,
            operationStartTimeFreeDay = operationStartTimeFreeDay,
            operationEndTimeFreeDay = operationEndTimeFreeDay,
            operationStartTimeHolidayDay = operationStartTimeHolidayDay,
            operationEndTimeHolidayDay = operationEndTimeHolidayDay,
            minimumCost = minimumCost,
            minimumLength = minimumLength,
            maxParkingLength = maxParkingLength,
            maxBillingCost = maxBillingCost,
            maxBillingLength = maxBillingLength,
            operationStartTimeActualMotor = operationStartTimeActualMotor,
            operationEndTimeActualMotor = operationEndTimeActualMotor,
            operationStartTimeActualCar = operationStartTimeActualCar,
            operationEndTimeActualCar = operationEndTimeActualCar,
            operationStartTimeActualVan = operationStartTimeActualVan,
            operationEndTimeActualVan = operationEndTimeActualVan,
            operationStartTimeActualBus = operationStartTimeActualBus,
            operationEndTimeActualBus = operationEndTimeActualBus,
            operationStartTimeActualTruck = operationStartTimeActualTruck,
            operationEndTimeActualTruck = operationEndTimeActualTruck,
        )
    }

    /**
     * Writes one DTO as a JSON object with all twenty-five keys, in the same order as options,
     * using the same delegates as fromJson.
     */
    override fun toJson(
        writer: JsonWriter,
        value: ZoneParamsDto?,
    ) {
        // A null argument is refused with an exception, so callers that must write null need the
        // nullSafe wrapper that the message names.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written unconditionally, including the twelve optional ones. For a null
        // value, the nullable adapter writes a JSON null, and whether that key then shows up in
        // the output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("parkingOperatorName")
        stringAdapter.toJson(writer, value.parkingOperatorName)
        writer.name("city")
        stringAdapter.toJson(writer, value.city)
        writer.name("zoneCodes")
        listOfStringAdapter.toJson(writer, value.zoneCodes)
        writer.name("availableVehicleCategory")
        // availableVehicleCategory goes through the nullable list adapter, so a null list is
        // written as JSON null, while zoneCodes above uses the adapter typed as non-null.
        nullableListOfStringAdapter.toJson(writer, value.availableVehicleCategory)
        writer.name("operationStartTimeWorkDay")
        stringAdapter.toJson(writer, value.operationStartTimeWorkDay)
        writer.name("operationEndTimeWorkDay")
        stringAdapter.toJson(writer, value.operationEndTimeWorkDay)
        writer.name("operationStartTimeFreeDay")
        stringAdapter.toJson(writer, value.operationStartTimeFreeDay)
        writer.name("operationEndTimeFreeDay")
        stringAdapter.toJson(writer, value.operationEndTimeFreeDay)
        writer.name("operationStartTimeHolidayDay")
        stringAdapter.toJson(writer, value.operationStartTimeHolidayDay)
        writer.name("operationEndTimeHolidayDay")
        stringAdapter.toJson(writer, value.operationEndTimeHolidayDay)
        writer.name("minimumCost")
        doubleAdapter.toJson(writer, value.minimumCost)
        writer.name("minimumLength")
        intAdapter.toJson(writer, value.minimumLength)
        writer.name("maxParkingLength")
        intAdapter.toJson(writer, value.maxParkingLength)
        writer.name("maxBillingCost")
        // maxBillingCost goes through the boxed adapter, so a null value is written as JSON null
        // rather than being passed to the primitive doubleAdapter.
        nullableDoubleAdapter.toJson(writer, value.maxBillingCost)
        writer.name("maxBillingLength")
        intAdapter.toJson(writer, value.maxBillingLength)
        // The ten vehicle times are written in start-then-end pairs for motor, car, van, bus and
        // truck, matching indices 15 to 24 in options.
        writer.name("operationStartTimeActualMotor")
        nullableStringAdapter.toJson(
            writer,
            value.operationStartTimeActualMotor,
        )
        writer.name("operationEndTimeActualMotor")
        nullableStringAdapter.toJson(
            writer,
            value.operationEndTimeActualMotor,
        )
        writer.name("operationStartTimeActualCar")
        nullableStringAdapter.toJson(writer, value.operationStartTimeActualCar)
        writer.name("operationEndTimeActualCar")
        nullableStringAdapter.toJson(writer, value.operationEndTimeActualCar)
        writer.name("operationStartTimeActualVan")
        nullableStringAdapter.toJson(writer, value.operationStartTimeActualVan)
        writer.name("operationEndTimeActualVan")
        nullableStringAdapter.toJson(writer, value.operationEndTimeActualVan)
        writer.name("operationStartTimeActualBus")
        nullableStringAdapter.toJson(writer, value.operationStartTimeActualBus)
        writer.name("operationEndTimeActualBus")
        nullableStringAdapter.toJson(writer, value.operationEndTimeActualBus)
        writer.name("operationStartTimeActualTruck")
        nullableStringAdapter.toJson(
            writer,
            value.operationStartTimeActualTruck,
        )
        writer.name("operationEndTimeActualTruck")
        nullableStringAdapter.toJson(
            writer,
            value.operationEndTimeActualTruck,
        )
        // Closes the object that beginObject opened, so a completed call leaves the writer at the
        // same nesting level it started at.
        writer.endObject()
    }

    /**
     * The capacity 35 is the exact length of the result "GeneratedJsonAdapter(ZoneParamsDto)": 21
     * characters for the prefix with its opening parenthesis, 13 for the type name and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("ZoneParamsDto").append(')')
    }
}
