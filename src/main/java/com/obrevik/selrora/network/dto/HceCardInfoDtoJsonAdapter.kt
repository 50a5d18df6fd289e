/*
 * Decodes and encodes HceCardInfoDto for Moshi using the keys "cardnumber" and "status". Both
 * properties are nullable, so fromJson drops unknown keys and passes null for any key that is
 * absent. toJson always writes both keys, and a null DTO throws unless the adapter is wrapped with
 * nullSafe().
 */
package com.obrevik.selrora.network.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("unused")
class HceCardInfoDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<HceCardInfoDto>() {

    /**
     * Index 0 feeds cardNumber and index 1 feeds status in fromJson's branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("cardnumber", "status")

    /**
     * One nullable String adapter serves both keys, and a JSON null decodes to null rather than
     * throwing.
     */
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "cardNumber")

    override fun fromJson(reader: JsonReader): HceCardInfoDto {
        var cardNumber: String? = null
        var status: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> cardNumber = nullableStringAdapter.fromJson(reader)
                1 -> status = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()

        return HceCardInfoDto(cardNumber = cardNumber, status = status)
    }

    override fun toJson(writer: JsonWriter, value: HceCardInfoDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cardnumber")
        nullableStringAdapter.toJson(writer, value.cardNumber)
        writer.name("status")
        nullableStringAdapter.toJson(writer, value.status)
        writer.endObject()
    }

    /**
     * 36 is exactly the length of "GeneratedJsonAdapter(HceCardInfoDto)".
     */
    override fun toString(): String =
        buildString(36) {
            append("GeneratedJsonAdapter(").append("HceCardInfoDto").append(')')
        }
}
