/*
 * Converts NmfrVehicleDto to and from a JSON object using Moshi's streaming reader and writer.
 * Reading puts each known field into a local variable and builds the DTO only after the whole
 * object has been read, so the order of keys in the input does not matter. Writing emits the six
 * properties in a fixed order.
 */
package com.obrevik.nmfrcommon.network.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * [JsonAdapter] for [NmfrVehicleDto].
 */
class NmfrVehicleDtoJsonAdapter(moshi: Moshi) : JsonAdapter<NmfrVehicleDto>() {

    /**
     * The index of each name here is the branch number in the when inside fromJson, so reordering
     * this list means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "name",
        "vehicleType",
        "licensePlateNumber",
        "countryCode",
        "isDefault",
    )

    /**
     * One String adapter serves all five string fields. The last argument only labels the field in
     * error messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isDefault")

    override fun fromJson(reader: JsonReader): NmfrVehicleDto {
        var id: String? = null
        var name: String? = null
        var vehicleType: String? = null
        var licensePlateNumber: String? = null
        var countryCode: String? = null
        var isDefault: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // This rejects a key that is present with a null value. A missing key is caught
                // later, when the DTO is built.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                2 -> vehicleType = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("vehicleType", "vehicleType", reader)
                3 -> licensePlateNumber = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("licensePlateNumber", "licensePlateNumber", reader)
                4 -> countryCode = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("countryCode", "countryCode", reader)
                // Null is accepted here, so an explicit null and an absent key both leave
                // isDefault null.
                5 -> isDefault = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are skipped along with their values. For example, an extra
                    // "color" field is ignored rather than causing a failure.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Any required field that is still null here never appeared in the object, so
        // missingProperty is thrown for it.
        return NmfrVehicleDto(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            vehicleType = vehicleType ?: throw Util.missingProperty("vehicleType", "vehicleType", reader),
            licensePlateNumber = licensePlateNumber
                ?: throw Util.missingProperty("licensePlateNumber", "licensePlateNumber", reader),
            countryCode = countryCode ?: throw Util.missingProperty("countryCode", "countryCode", reader),
            isDefault = isDefault,
        )
    }

    override fun toJson(writer: JsonWriter, value: NmfrVehicleDto?) {
        // A nullable DTO must be written through a nullSafe wrapper.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("vehicleType")
        stringAdapter.toJson(writer, value.vehicleType)
        writer.name("licensePlateNumber")
        stringAdapter.toJson(writer, value.licensePlateNumber)
        writer.name("countryCode")
        stringAdapter.toJson(writer, value.countryCode)
        writer.name("isDefault")
        nullableBooleanAdapter.toJson(writer, value.isDefault)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(NmfrVehicleDto)"
}
