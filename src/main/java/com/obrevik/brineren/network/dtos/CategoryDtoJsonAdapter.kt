/*
 * Converts between JSON objects and CategoryDto by hand, mapping keys such as cnt_s4 and lastmod
 * onto the DTO's properties. fromJson matches each key against the options table and parses its
 * value with a delegate adapter into a local variable. It skips unknown keys and builds the DTO
 * only once the whole object is read. toJson writes the same keys in a fixed order, so its output
 * reads back through fromJson.
 */
package com.obrevik.brineren.network.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Moshi JsonAdapter for CategoryDto that maps JSON fields.
 * */
class CategoryDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CategoryDto>() {

    /**
     * Key table for selectName: each key's position is the index the when branches in fromJson
     * match on, so reordering, adding or removing a key means renumbering those branches too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "name",
        "name_url",
        "cnt",
        "cnt_s4",
        "cnt_s5",
        "systemtype",
        "lastmod",
        "lastmod_s4",
        "lastmod_s5",
        "sub_categories",
        "sortOrder"
    )

    /**
     * One non-null Int adapter serves every required integer field, even though it was looked up
     * under the id label.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")
    /**
     * Boxed Integer type, so this adapter can yield null; it is used for the three lastmod keys,
     * which may be absent or null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "lastModified")
    private val mapOfStringSubCategoryDtoAdapter = moshi.adapter<Map<String, SubCategoryDto>>(
        Types.newParameterizedType(Map::class.java, String::class.java, SubCategoryDto::class.java),
        emptySet(),
        "subCategories"
    )

    override fun fromJson(reader: JsonReader): CategoryDto {
        reader.beginObject()

        // Each local starts null, so after the loop a null required field means its key never
        // appeared; for nullable fields an absent key and an explicit null look the same.
        var id: Int? = null
        var name: String? = null
        var nameUrl: String? = null
        var eventCount: Int? = null
        var eventCountStem4: Int? = null
        var eventCountStem5: Int? = null
        var systemType: Int? = null
        var lastModified: Int? = null
        var lastModifiedStem4: Int? = null
        var lastModifiedStem5: Int? = null
        var subCategories: Map<String, SubCategoryDto>? = null
        var sortOrder: Int? = null

        while (reader.hasNext()) {
            // A key that appears twice is parsed both times and the later value wins, since each
            // branch just reassigns its variable.
            when (reader.selectName(options)) {
                // Required fields reject a null value at once with unexpectedNull, naming both the
                // Kotlin property and the JSON key.
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                2 -> nameUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nameUrl", "name_url", reader)
                3 -> eventCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("eventCount", "cnt", reader)
                4 -> eventCountStem4 = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("eventCountStem4", "cnt_s4", reader)
                5 -> eventCountStem5 = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("eventCountStem5", "cnt_s5", reader)
                6 -> systemType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("systemType", "systemtype", reader)
                7 -> lastModified = nullableIntAdapter.fromJson(reader)
                8 -> lastModifiedStem4 = nullableIntAdapter.fromJson(reader)
                9 -> lastModifiedStem5 = nullableIntAdapter.fromJson(reader)
                10 -> subCategories = mapOfStringSubCategoryDtoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subCategories", "sub_categories", reader)
                11 -> sortOrder = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sortOrder", "sortOrder", reader)
                -1 -> {
                    // Unknown name, skip
                    reader.skipName()
                    // Both skips are needed: on -1 selectName leaves the unmatched name
                    // unconsumed, so skipName drops it and skipValue then drops the whole value,
                    // nested objects included.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Required fields are checked only here, after endObject; for example an object without
        // sortOrder parses fully and then throws missingProperty.
        return CategoryDto(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            nameUrl = nameUrl ?: throw Util.missingProperty("nameUrl", "name_url", reader),
            eventCount = eventCount ?: throw Util.missingProperty("eventCount", "cnt", reader),
            eventCountStem4 = eventCountStem4 ?: throw Util.missingProperty("eventCountStem4", "cnt_s4", reader),
            eventCountStem5 = eventCountStem5 ?: throw Util.missingProperty("eventCountStem5", "cnt_s5", reader),
            systemType = systemType ?: throw Util.missingProperty("systemType", "systemtype", reader),
            lastModified = lastModified,
            lastModifiedStem4 = lastModifiedStem4,
            lastModifiedStem5 = lastModifiedStem5,
            subCategories = subCategories ?: throw Util.missingProperty("subCategories", "sub_categories", reader),
            sortOrder = sortOrder ?: throw Util.missingProperty("sortOrder", "sortOrder", reader)
        )
    }

    override fun toJson(writer: JsonWriter, dto: CategoryDto?) {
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
        intAdapter.toJson(writer, dto.eventCount)
        writer.name("cnt_s4")
        intAdapter.toJson(writer, dto.eventCountStem4)
        writer.name("cnt_s5")
        intAdapter.toJson(writer, dto.eventCountStem5)
        writer.name("systemtype")
        intAdapter.toJson(writer, dto.systemType)
        // If the writer does not serialize nulls, Moshi drops this name along with a null value,
        // so lastmod keys may be absent from the output.
        writer.name("lastmod")
        nullableIntAdapter.toJson(writer, dto.lastModified)
        writer.name("lastmod_s4")
        nullableIntAdapter.toJson(writer, dto.lastModifiedStem4)
        writer.name("lastmod_s5")
        nullableIntAdapter.toJson(writer, dto.lastModifiedStem5)
        writer.name("sub_categories")
        mapOfStringSubCategoryDtoAdapter.toJson(writer, dto.subCategories)
        writer.name("sortOrder")
        intAdapter.toJson(writer, dto.sortOrder)
        writer.endObject()
    }

    /**
     * The capacity 33 is the exact result length: 21 characters for GeneratedJsonAdapter(, 11 for
     * CategoryDto and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(")
        append("CategoryDto")
        append(')')
    }
}
