/*
 * Reads and writes CityDto as JSON by hand, using the same keys as CityDto's @Json annotations.
 * fromJson walks the object key by key, matches each key against the options table and parses it
 * into a local variable with a delegate adapter; unknown keys are skipped. Only id, name and
 * name_url are required. A null value for them fails at once, and a missing one fails after the
 * object is closed. toJson writes all ten keys in a fixed order that fromJson accepts.
 */
package com.obrevik.brineren.network.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CityDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CityDto>() {
    /**
     * Each key's position here is the index the when branches in fromJson match, so the list and
     * the branches must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "name",
        "name_url",
        "cnt",
        "lat",
        "lng",
        "zip",
        "sortOrder",
        "fixed",
        "sortOrderFixed"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")
    /**
     * Boxed types let these adapters return null; the Int one serves cnt, sortOrder and
     * sortOrderFixed, and the Double one serves both lat and lng.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "count")
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "lat")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "zip")
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isFixed")

    override fun fromJson(reader: JsonReader): CityDto {
        // Locals start null; after the loop a required one still null means its key was never
        // seen, and a repeated key keeps its last value.
        var id: Int? = null
        var name: String? = null
        var nameUrl: String? = null
        var count: Int? = null
        var lat: Double? = null
        var lng: Double? = null
        var zip: String? = null
        var sortOrder: Int? = null
        var isFixed: Boolean? = null
        var sortOrderFixed: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }
                1 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                }
                2 -> {
                    nameUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nameUrl", "name_url", reader)
                }
                3 -> {
                    // Optional values are kept as read, so an absent cnt and an explicit cnt null
                    // both give null.
                    count = nullableIntAdapter.fromJson(reader)
                }
                4 -> {
                    lat = nullableDoubleAdapter.fromJson(reader)
                }
                5 -> {
                    lng = nullableDoubleAdapter.fromJson(reader)
                }
                6 -> {
                    zip = nullableStringAdapter.fromJson(reader)
                }
                7 -> {
                    sortOrder = nullableIntAdapter.fromJson(reader)
                }
                8 -> {
                    isFixed = nullableBooleanAdapter.fromJson(reader)
                }
                9 -> {
                    sortOrderFixed = nullableIntAdapter.fromJson(reader)
                }
                -1 -> {
                    // On -1 selectName has consumed nothing, so the name and then the whole value
                    // are skipped to reach the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // missingProperty is raised here, after endObject, for a required key never seen; for
        // example an object with only id and name fails on nameUrl.
        return CityDto(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            nameUrl = nameUrl ?: throw Util.missingProperty("nameUrl", "name_url", reader),
            count = count,
            lat = lat,
            lng = lng,
            zip = zip,
            sortOrder = sortOrder,
            isFixed = isFixed,
            sortOrderFixed = sortOrderFixed
        )
    }

    override fun toJson(writer: JsonWriter, dto: CityDto?) {
        if (dto == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()

        writer.name("id")
        intAdapter.toJson(writer, dto.id)
        writer.name("name")
        stringAdapter.toJson(writer, dto.name)
        writer.name("name_url")
        stringAdapter.toJson(writer, dto.nameUrl)
        writer.name("cnt")
        nullableIntAdapter.toJson(writer, dto.count)
        writer.name("lat")
        nullableDoubleAdapter.toJson(writer, dto.lat)
        writer.name("lng")
        nullableDoubleAdapter.toJson(writer, dto.lng)
        writer.name("zip")
        nullableStringAdapter.toJson(writer, dto.zip)
        writer.name("sortOrder")
        nullableIntAdapter.toJson(writer, dto.sortOrder)
        writer.name("fixed")
        nullableBooleanAdapter.toJson(writer, dto.isFixed)
        writer.name("sortOrderFixed")
        nullableIntAdapter.toJson(writer, dto.sortOrderFixed)

        writer.endObject()
    }

    override fun toString(): String {
        // The capacity 29 is the exact result length: 21 characters for GeneratedJsonAdapter(, 7
        // for CityDto and 1 for the closing parenthesis.
        return buildString(29) {
            append("GeneratedJsonAdapter(")
            append("CityDto")
            append(')')
        }
    }
}
