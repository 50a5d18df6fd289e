/*
 * Reads and writes ArticleDto as a JSON object with the keys article and content. fromJson walks
 * the object's names, matches each against a prebuilt options table and hands each value to a
 * per-type adapter taken from the Moshi instance. It skips unknown keys and builds the DTO once
 * the object ends. toJson writes both keys in a fixed order.
 */
package com.obrevik.common.network.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ArticleDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ArticleDto>() {
    /**
     * Option indices 0 and 1 match the branches in fromJson, so reordering these names breaks
     * decoding.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("article", "content")

    private val articleListItemDtoAdapter: JsonAdapter<ArticleListItemDto> = moshi.adapter(ArticleListItemDto::class.java,
        emptySet(), "articleListItem")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "content")

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("ArticleDto").append(')')
    }

    override fun fromJson(reader: JsonReader): ArticleDto {
        var articleListItem: com.obrevik.common.network.dto.ArticleListItemDto? = null
        var content: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null for article fails here; a missing article key fails after
                // the loop instead.
                0 -> articleListItem = articleListItemDtoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("articleListItem", "article", reader)
                // Content may be null or absent; either way it stays null.
                1 -> content = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return ArticleDto(
            articleListItem = articleListItem ?: throw Util.missingProperty("articleListItem", "article", reader),
            content = content
        )
    }

    override fun toJson(writer: JsonWriter, dto: com.obrevik.common.network.dto.ArticleDto?): Unit {
        if (dto == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("article")
        articleListItemDtoAdapter.toJson(writer, dto.articleListItem)
        writer.name("content")
        nullableStringAdapter.toJson(writer, dto.content)
        writer.endObject()
    }
}
