/*
 * Converts ReportCategoryDto to and from a JSON object with the keys "id", "icon" and "titles".
 * Reading stores each value in a nullable local while it scans the names, then builds the DTO only
 * after the object closes, so the keys may arrive in any order. Writing always emits the three
 * keys in a fixed order. Both strings share one String adapter, and the titles go through a List
 * adapter taken from the Moshi instance at construction.
 */
package com.obrevik.report.network.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ReportCategoryDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ReportCategoryDto>() {
    /**
     * The index of each name is what selectName returns: 0 for "id", 1 for "icon" and 2 for
     * "titles". Reordering this list breaks the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "icon", "titles")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val listOfReportCategoryTitleDtoAdapter: JsonAdapter<List<ReportCategoryTitleDto>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            ReportCategoryTitleDto::class.java), emptySet(), "titles")

    override fun fromJson(reader: JsonReader): ReportCategoryDto {
        var id: String? = null
        var iconName: String? = null
        var titles: List<ReportCategoryTitleDto>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null under a known key fails here at once, while a key that
                    // is absent fails only after endObject.
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                            reader)
                }
                1 -> {
                    iconName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("iconName",
                            "icon", reader)
                }
                2 -> {
                    titles = listOfReportCategoryTitleDtoAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("titles", "titles", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // An unknown key is skipped together with its whole value, so extra fields
                    // from the server do not stop parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If a key appears twice, the last value read is the one kept.
        return ReportCategoryDto(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                iconName = iconName ?: throw Util.missingProperty("iconName", "icon", reader),
                titles = titles ?: throw Util.missingProperty("titles", "titles", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ReportCategoryDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("icon")
        stringAdapter.toJson(writer, value.iconName)
        writer.name("titles")
        listOfReportCategoryTitleDtoAdapter.toJson(writer, value.titles)
        writer.endObject()
    }

    /**
     * The capacity 39 is the exact length of "GeneratedJsonAdapter(ReportCategoryDto)".
     */
    override fun toString(): String = buildString(39) {
            append("GeneratedJsonAdapter(").append("ReportCategoryDto").append(')') }
}
