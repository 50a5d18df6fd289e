/*
 * Reads and writes BannerItemDto JSON with Moshi, matching field names through a prebuilt options
 * table and delegating each value to a string adapter. fromJson collects fields in any order into
 * local variables, then builds the DTO once the object closes. toJson always writes the three
 * fields in a fixed order.
 */
package com.obrevik.banner.network.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BannerItemDtoJsonAdapter(moshi: Moshi) : JsonAdapter<BannerItemDto>() {
    /**
     * The order here fixes the indices selectName returns: 0 for url, 1 for bannerImageUrl, 2 for
     * bannerType.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("url", "bannerImageUrl", "bannerType")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "linkUrl")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "bannerLinkType")

    /**
     * A repeated key overwrites the earlier value, so the last occurrence wins.
     */
    override fun fromJson(reader: JsonReader): BannerItemDto {
        var linkUrl: String? = null
        var imageUrl: String? = null
        var bannerLinkType: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for a required field fails at once, while an absent field
                // fails only after the object ends.
                0 ->
                    linkUrl = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("linkUrl", "url", reader)

                1 ->
                    imageUrl = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("imageUrl", "bannerImageUrl", reader)

                // Null is accepted here, and a missing bannerType also leaves the value null.
                2 -> bannerLinkType = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return BannerItemDto(
            linkUrl = linkUrl ?: throw Util.missingProperty("linkUrl", "url", reader),
            imageUrl = imageUrl ?: throw Util.missingProperty("imageUrl", "bannerImageUrl", reader),
            bannerLinkType = bannerLinkType,
        )
    }

    override fun toJson(writer: JsonWriter, value_: BannerItemDto?) {
        // Writing a null DTO throws rather than emitting JSON null.
        val value = value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("url")
        stringAdapter.toJson(writer, value.linkUrl)
        writer.name("bannerImageUrl")
        stringAdapter.toJson(writer, value.imageUrl)
        writer.name("bannerType")
        nullableStringAdapter.toJson(writer, value.bannerLinkType)
        writer.endObject()
    }

    /**
     * The capacity of 35 equals the length of "GeneratedJsonAdapter(BannerItemDto)".
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("BannerItemDto").append(')')
    }
}
