/*
 * Moshi adapter that reads and writes ViewData as a JSON object with two nullable string fields.
 * It matches field names through a prebuilt options table and sends every value through one shared
 * nullable String adapter.
 */
package com.obrevik.teldetec.productlist.domain.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ViewDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ViewData>() {
    /**
     * The order here fixes the indices selectName returns: 0 for distanceInfoHu, 1 for
     * distanceInfoEn.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("distanceInfoHu", "distanceInfoEn")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "distanceInfoHu")

    /**
     * A missing key leaves its field null, and a repeated key keeps its last value; for example
     * {"distanceInfoEn":"x","foo":1} yields ViewData(null, "x").
     */
    override fun fromJson(reader: JsonReader): ViewData {
        reader.beginObject()
        var distanceInfoHu: String? = null
        var distanceInfoEn: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> distanceInfoHu = nullableStringAdapter.fromJson(reader)

                1 -> distanceInfoEn = nullableStringAdapter.fromJson(reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ViewData(
            distanceInfoHu = distanceInfoHu,
            distanceInfoEn = distanceInfoEn,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: ViewData?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("distanceInfoHu")
        nullableStringAdapter.toJson(writer, value.distanceInfoHu)
        writer.name("distanceInfoEn")
        nullableStringAdapter.toJson(writer, value.distanceInfoEn)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ViewData)"
}
