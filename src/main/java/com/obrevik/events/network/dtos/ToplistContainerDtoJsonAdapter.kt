/*
 * Reads and writes a JSON object whose one recognised key is "Items", holding the list as
 * ToplistContainerDto.items. Both directions pass the list to a List<ToplistItemDto> adapter that
 * is obtained from Moshi once, at construction, so the rules for each element live in that element
 * adapter.
 */
package com.obrevik.events.network.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ToplistContainerDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ToplistContainerDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("Items")
    /**
     * The "items" argument labels the property in errors raised while Moshi looks this list
     * adapter up.
     */
    private val listOfToplistItemDtoAdapter: JsonAdapter<List<ToplistItemDto>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                ToplistItemDto::class.java,
            ),
            emptySet(),
            "items",
        )

    override fun fromJson(reader: JsonReader): ToplistContainerDto {
        var items: List<ToplistItemDto>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for Items throws here, while an absent key throws only after the
                // loop. If Items appears twice, the list read last wins.
                0 ->
                    items =
                        listOfToplistItemDtoAdapter.fromJson(reader)
                            ?: throw com.squareup.moshi.internal.Util.unexpectedNull(
                                "items",
                                "Items",
                                reader,
                            )
                -1 -> {
                    // selectName does not consume an unmatched name, so it must be skipped before
                    // its value can be skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return ToplistContainerDto(
            items =
                items
                    ?: throw com.squareup.moshi.internal.Util.missingProperty(
                        "items",
                        "Items",
                        reader,
                    ),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: ToplistContainerDto?,
    ) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }

        writer.beginObject()
        writer.name("Items")
        listOfToplistItemDtoAdapter.toJson(writer, value_.items)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(41) {
            append("GeneratedJsonAdapter(")
            append("ToplistContainerDto")
            append(')')
        }
}
