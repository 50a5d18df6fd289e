/*
 * Converts a JSON object with five keys to PeriodDto and back. validityStart and validityEnd are
 * required non-null strings. marketable, marketableStart and marketableEnd may be absent or null,
 * and both cases leave the property null. Reading fills local variables in whatever key order
 * arrives, skipping unknown keys, then builds the object. Writing emits all five keys in
 * declaration order.
 */
package com.obrevik.teldetec.network.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PeriodDtoJsonAdapter(moshi: Moshi) : JsonAdapter<PeriodDto>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("validityStart", "validityEnd", "marketable", "marketableStart", "marketableEnd")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "validityStart")

    /**
     * javaObjectType asks for the boxed Boolean, so the adapter can yield null where a primitive
     * boolean could not.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "marketable")

    /**
     * Resolves the same String type as stringAdapter. Only the declared nullable type differs,
     * which lets results be stored without a null check.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "marketableStart")

    override fun fromJson(reader: JsonReader): PeriodDto {
        reader.beginObject()
        var validityStart: String? = null
        var validityEnd: String? = null
        var marketable: Boolean? = null
        var marketableStart: String? = null
        var marketableEnd: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> validityStart = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("validityStart", "validityStart", reader)
                1 -> validityEnd = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("validityEnd", "validityEnd", reader)
                // These three branches have no null check: a JSON null simply leaves the property
                // null, the same as omitting the key.
                2 -> marketable = nullableBooleanAdapter.fromJson(reader)
                3 -> marketableStart = nullableStringAdapter.fromJson(reader)
                4 -> marketableEnd = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The validity and marketable values stay as raw strings; no date parsing or
        // start-before-end check happens here.
        return PeriodDto(
            validityStart = validityStart ?: throw Util.missingProperty("validityStart", "validityStart", reader),
            validityEnd = validityEnd ?: throw Util.missingProperty("validityEnd", "validityEnd", reader),
            marketable = marketable,
            marketableStart = marketableStart,
            marketableEnd = marketableEnd
        )
    }

    override fun toJson(writer: JsonWriter, value_: PeriodDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("validityStart")
        stringAdapter.toJson(writer, value_.validityStart)
        writer.name("validityEnd")
        stringAdapter.toJson(writer, value_.validityEnd)
        // Optional values are passed even when null. Whether the key then appears with null or is
        // dropped depends on the writer's serializeNulls setting.
        writer.name("marketable")
        nullableBooleanAdapter.toJson(writer, value_.marketable)
        writer.name("marketableStart")
        nullableStringAdapter.toJson(writer, value_.marketableStart)
        writer.name("marketableEnd")
        nullableStringAdapter.toJson(writer, value_.marketableEnd)
        writer.endObject()
    }

    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("PeriodDto").append(')')
    }
}
