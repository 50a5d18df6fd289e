/*
 * Converts ArticleListItemDto to and from a JSON object with nine keys. Reading matches each name
 * to an index in a prebuilt options table, hands the value to one of three shared adapters
 * obtained from Moshi, and skips anything it does not recognise. Required keys are checked for
 * null as they arrive and for absence once the object ends. Writing emits all nine keys in a fixed
 * order.
 */
package com.obrevik.common.network.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ArticleListItemDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ArticleListItemDto>() {
    /**
     * Indices 0 to 8, in this order, are the branch numbers in fromJson; keep the two in step.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("articleId", "title", "subTitle",
        "lead", "imageUrl", "createdAt", "category", "url", "highlighted")

    /**
     * One non-null string adapter is shared by id, title and url.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "subTitle")

    /**
     * The boxed Boolean type lets JSON null map to a Kotlin null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(),
        "isHighlighted")

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("ArticleListItemDto").append(')')
    }

    /**
     * Every field starts as null, so a required field that is still null after the loop means its
     * key never appeared; a duplicate key simply overwrites the earlier value.
     */
    override fun fromJson(reader: JsonReader): ArticleListItemDto {
        var id: String? = null
        var title: String? = null
        var subTitle: String? = null
        var lead: String? = null
        var imageUrl: String? = null
        var createdAt: String? = null
        var category: String? = null
        var url: String? = null
        var isHighlighted: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are consumed, name and value alike, so the reader stays aligned
                    // for the next property.
                    reader.skipName()
                    reader.skipValue()
                }
                // A present but null articleId fails here with an unexpected-null error that names
                // both the Kotlin property and the JSON key.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "articleId", reader)
                1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
                    reader)
                2 -> subTitle = nullableStringAdapter.fromJson(reader)
                3 -> lead = nullableStringAdapter.fromJson(reader)
                4 -> imageUrl = nullableStringAdapter.fromJson(reader)
                5 -> createdAt = nullableStringAdapter.fromJson(reader)
                6 -> category = nullableStringAdapter.fromJson(reader)
                7 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
                8 -> isHighlighted = nullableBooleanAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Required fields that are still null here were never in the object; for example,
        // {"title":"t","url":"u"} fails with a missing articleId.
        return ArticleListItemDto(
            id = id ?: throw Util.missingProperty("id", "articleId", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            subTitle = subTitle,
            lead = lead,
            imageUrl = imageUrl,
            createdAt = createdAt,
            category = category,
            url = url ?: throw Util.missingProperty("url", "url", reader),
            isHighlighted = isHighlighted
        )
    }

    override fun toJson(writer: JsonWriter, dto: ArticleListItemDto?): Unit {
        if (dto == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Keys are written in declared order, nullable ones included, mirroring the names read in
        // fromJson.
        writer.name("articleId")
        stringAdapter.toJson(writer, dto.id)
        writer.name("title")
        stringAdapter.toJson(writer, dto.title)
        writer.name("subTitle")
        nullableStringAdapter.toJson(writer, dto.subTitle)
        writer.name("lead")
        nullableStringAdapter.toJson(writer, dto.lead)
        writer.name("imageUrl")
        nullableStringAdapter.toJson(writer, dto.imageUrl)
        writer.name("createdAt")
        nullableStringAdapter.toJson(writer, dto.createdAt)
        writer.name("category")
        nullableStringAdapter.toJson(writer, dto.category)
        writer.name("url")
        stringAdapter.toJson(writer, dto.url)
        writer.name("highlighted")
        nullableBooleanAdapter.toJson(writer, dto.isHighlighted)
        writer.endObject()
    }
}
