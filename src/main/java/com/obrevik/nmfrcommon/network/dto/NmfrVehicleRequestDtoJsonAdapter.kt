/*
 * Converts NmfrVehicleRequestDto to and from JSON using Moshi's streaming API, in the body format
 * for the add and update vehicle calls. It follows the same read-then-build pattern as the vehicle
 * DTO adapter, but without an id. Here isDefault is a required, non-null boolean, so reading needs
 * all five keys, each with a non-null value.
 */
package com.obrevik.nmfrcommon.network.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Moshi adapter for [NmfrVehicleRequestDto].
 */
class NmfrVehicleRequestDtoJsonAdapter(moshi: Moshi) : JsonAdapter<NmfrVehicleRequestDto>() {

    /**
     * A name's position in this list is the number matched in fromJson. The options are prepared
     * once for each adapter instance.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "name",
        "vehicleType",
        "licensePlateNumber",
        "countryCode",
        "isDefault",
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")
    /**
     * Requests the primitive boolean type, whereas the response adapter requests the boxed type so
     * that it can accept null.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "isDefault")

    override fun fromJson(reader: JsonReader): NmfrVehicleRequestDto {
        var name: String? = null
        var vehicleType: String? = null
        var licensePlateNumber: String? = null
        var countryCode: String? = null
        var isDefault: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                1 -> vehicleType = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("vehicleType", "vehicleType", reader)
                2 -> licensePlateNumber = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("licensePlateNumber", "licensePlateNumber", reader)
                3 -> countryCode = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("countryCode", "countryCode", reader)
                // If the isDefault key is missing, reading fails when the object is built below,
                // because there is no default to fall back on.
                4 -> isDefault = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("isDefault", "isDefault", reader)
                -1 -> {
                    // Extra keys, such as an id, are skipped rather than rejected.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A field left null means its key never appeared. For example, a body with only name and
        // vehicleType fails on licensePlateNumber first, because the checks run in argument order.
        return NmfrVehicleRequestDto(
            name = name ?: throw Util.missingProperty("name", "name", reader),
            vehicleType = vehicleType ?: throw Util.missingProperty("vehicleType", "vehicleType", reader),
            licensePlateNumber = licensePlateNumber
                ?: throw Util.missingProperty("licensePlateNumber", "licensePlateNumber", reader),
            countryCode = countryCode ?: throw Util.missingProperty("countryCode", "countryCode", reader),
            isDefault = isDefault ?: throw Util.missingProperty("isDefault", "isDefault", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: NmfrVehicleRequestDto?) {
        // A null request is rejected rather than written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("vehicleType")
        stringAdapter.toJson(writer, value.vehicleType)
        writer.name("licensePlateNumber")
        stringAdapter.toJson(writer, value.licensePlateNumber)
        writer.name("countryCode")
        stringAdapter.toJson(writer, value.countryCode)
        writer.name("isDefault")
        booleanAdapter.toJson(writer, value.isDefault)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(NmfrVehicleRequestDto)"
}
