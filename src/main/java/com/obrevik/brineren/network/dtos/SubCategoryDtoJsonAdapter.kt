/*
 * Converts between JSON objects and SubCategoryDto, mapping keys such as parent_id and cnt_s4 onto
 * the DTO's properties. fromJson matches each key by its index in a fixed options table, reads the
 * value with one of three shared delegate adapters, and keeps it in a local until the object
 * closes. Only then does it check that every required property arrived and build the DTO; the
 * three lastmod keys are the only optional ones. toJson writes the same twelve keys in the same
 * order.
 */
package com.obrevik.brineren.network.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SubCategoryDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SubCategoryDto>() {
    /**
     * Index order is the contract with the when branches in fromJson: selectName gives 0 for "id"
     * through 11 for "sortOrder" and -1 for any other key, so adding or reordering a name means
     * renumbering the branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "parent_id", "name", "name_url",
    "cnt", "cnt_s4", "cnt_s5", "systemtype", "lastmod", "lastmod_s4", "lastmod_s5", "sortOrder")

    /**
     * One delegate serves all seven required integer keys, and every call site still null-checks
     * its result.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!,
    emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
    "name")

    /**
     * Boxed delegate that lets the three lastmod keys come back as null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
    emptySet(), "lastModified")

    override fun toString(): String = "GeneratedJsonAdapter(" + "SubCategoryDto" + ")"

    override fun fromJson(reader: JsonReader): SubCategoryDto {
        var id: Int? = null
        var parentId: Int? = null
        var name: String? = null
        var nameUrl: String? = null
        var eventCount: Int? = null
        var eventCountStem4: Int? = null
        var eventCountStem5: Int? = null
        var systemType: Int? = null
        var lastModified: Int? = null
        var lastModifiedStem4: Int? = null
        var lastModifiedStem5: Int? = null
        var sortOrder: Int? = null
        // Values wait in locals until the object ends, so keys may come in any order; a repeated
        // key overwrites the earlier value.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The name and its value must both be consumed, or the next selectName would
                    // read from the middle of a pair; nested objects and arrays are skipped whole.
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null fails here with unexpectedNull; an absent key is caught later by
                    // missingProperty instead.
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                    reader)
                }
                1 -> {
                    parentId = intAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("parentId", "parent_id", reader)
                }
                2 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                    "name", reader)
                }
                3 -> {
                    nameUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nameUrl",
                    "name_url", reader)
                }
                4 -> {
                    eventCount = intAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("eventCount", "cnt", reader)
                }
                5 -> {
                    eventCountStem4 = intAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("eventCountStem4", "cnt_s4", reader)
                }
                6 -> {
                    eventCountStem5 = intAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("eventCountStem5", "cnt_s5", reader)
                }
                7 -> {
                    systemType = intAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("systemType", "systemtype", reader)
                }
                8 -> {
                    // No null check, so a JSON null for lastmod counts as present and stays null.
                    lastModified = nullableIntAdapter.fromJson(reader)
                }
                9 -> {
                    lastModifiedStem4 = nullableIntAdapter.fromJson(reader)
                }
                10 -> {
                    lastModifiedStem5 = nullableIntAdapter.fromJson(reader)
                }
                11 -> {
                    sortOrder = intAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("sortOrder", "sortOrder", reader)
                }
            }
        }
        reader.endObject()
        // A required local still null means its key never appeared; dropping "cnt" throws
        // missingProperty("eventCount", "cnt"). Checks run in argument order, so the first absent
        // key is the one reported.
        return SubCategoryDto(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                parentId = parentId ?: throw Util.missingProperty("parentId", "parent_id", reader),
                name = name ?: throw Util.missingProperty("name", "name", reader),
                nameUrl = nameUrl ?: throw Util.missingProperty("nameUrl", "name_url", reader),
                eventCount = eventCount ?: throw Util.missingProperty("eventCount", "cnt", reader),
                eventCountStem4 = eventCountStem4 ?: throw
                Util.missingProperty("eventCountStem4", "cnt_s4", reader),
                eventCountStem5 = eventCountStem5 ?: throw
                Util.missingProperty("eventCountStem5", "cnt_s5", reader),
                systemType = systemType ?: throw Util.missingProperty("systemType", "systemtype",
                reader),
                lastModified = lastModified,
                lastModifiedStem4 = lastModifiedStem4,
                lastModifiedStem5 = lastModifiedStem5,
                sortOrder = sortOrder ?: throw Util.missingProperty("sortOrder", "sortOrder",
                reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: SubCategoryDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("parent_id")
        intAdapter.toJson(writer, value.parentId)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("name_url")
        stringAdapter.toJson(writer, value.nameUrl)
        writer.name("cnt")
        intAdapter.toJson(writer, value.eventCount)
        writer.name("cnt_s4")
        intAdapter.toJson(writer, value.eventCountStem4)
        writer.name("cnt_s5")
        intAdapter.toJson(writer, value.eventCountStem5)
        writer.name("systemtype")
        intAdapter.toJson(writer, value.systemType)
        writer.name("lastmod")
        // With serializeNulls off, JsonWriter drops the pending name along with a null value, so a
        // null lastmod leaves the key out.
        nullableIntAdapter.toJson(writer, value.lastModified)
        writer.name("lastmod_s4")
        nullableIntAdapter.toJson(writer, value.lastModifiedStem4)
        writer.name("lastmod_s5")
        nullableIntAdapter.toJson(writer, value.lastModifiedStem5)
        writer.name("sortOrder")
        intAdapter.toJson(writer, value.sortOrder)
        writer.endObject()
    }
}
