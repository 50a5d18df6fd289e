/*
 * Converts FeaturedDto to and from JSON objects whose keys are the 21 server names. fromJson
 * matches each key against a fixed options table and decodes the value with one of four shared
 * child adapters. It also clears a bit in a mask for every key it sees. If every key was seen, it
 * calls the primary constructor directly. Otherwise it passes the mask to the defaults-aware
 * constructor, found by reflection and cached, so absent fields keep their declared defaults.
 * toJson writes all 21 names in the same order.
 */
package com.obrevik.brineren.network.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FeaturedDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FeaturedDto>() {
    /**
     * selectName returns the position of a key in this list, and that position picks both the when
     * branch and the mask bit. Reordering this list without also reordering the branches would
     * store values in the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("News_Id",
        "List", "Position", "Date_From", "Date_To", "Approved", "Visible", "AlnoLor_Id",
        "ProgramType_Id", "ProgramSubtype_Id", "Link", "Image", "Image_Retina", "Image_Small",
        "images", "ProgramPageChance", "translations", "search", "venue", "type", "Rate")

    /**
     * One adapter serves all eight Int fields and one serves all eleven String fields; the name
     * argument only labels the adapter.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "newsId")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "dateFrom")

    /**
     * Decodes the images object into a map from its JSON keys to ImageWithSizeDto values, each
     * read by Moshi's adapter for that type.
     */
    private val nullableMapOfStringImageWithSizeDtoAdapter: JsonAdapter<Map<String,
        ImageWithSizeDto>?> = moshi.adapter(Types.newParameterizedType(Map::class.java,
        String::class.java, ImageWithSizeDto::class.java), emptySet(), "images")

    private val nullableMapOfStringTranslationDtoAdapter: JsonAdapter<Map<String,
        TranslationDto>?> = moshi.adapter(Types.newParameterizedType(Map::class.java,
        String::class.java, TranslationDto::class.java), emptySet(), "translations")

    @Volatile
    private var constructorRef: Constructor<FeaturedDto>? = null

    /**
     * Reads one JSON object and ignores key order. If a key repeats, its later value overwrites
     * the earlier one, because each branch simply reassigns the local.
     */
    override fun fromJson(reader: JsonReader): FeaturedDto {
        var newsId: Int? = null
        var list: Int? = null
        var position: Int? = null
        var dateFrom: String? = null
        var dateTo: String? = null
        var approved: Int? = null
        var visible: Int? = null
        var alnoLorId: Int? = null
        var programTypeId: Int? = null
        var programSubtypeId: Int? = null
        var link: String? = null
        var image: String? = null
        var imageRetina: String? = null
        var imageSmall: String? = null
        var images: Map<String, ImageWithSizeDto>? = null
        var programPageChance: String? = null
        var translations: Map<String, TranslationDto>? = null
        var search: String? = null
        var venue: String? = null
        var type: String? = null
        var rate: String? = null
        // Starts with all 32 bits set. Reading field i clears bit i, so the low 21 bits record
        // which keys were present, whatever their value.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are consumed together with their value, however deeply nested,
                    // so the loop stays aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A key with a JSON null still clears its bit, so "News_Id": null gives newsId
                    // = null, while a missing News_Id gives the default 0.
                    newsId = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x0000_0001.inv()
                }

                1 -> {
                    list = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x0000_0002.inv()
                }

                2 -> {
                    position = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x0000_0004.inv()
                }

                3 -> {
                    dateFrom = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x0000_0008.inv()
                }

                4 -> {
                    dateTo = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x0000_0010.inv()
                }

                5 -> {
                    approved = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x0000_0020.inv()
                }

                6 -> {
                    visible = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x0000_0040.inv()
                }

                7 -> {
                    alnoLorId = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x0000_0080.inv()
                }

                8 -> {
                    programTypeId = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x0000_0100.inv()
                }

                9 -> {
                    programSubtypeId = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x0000_0200.inv()
                }

                10 -> {
                    link = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x0000_0400.inv()
                }

                11 -> {
                    image = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x0000_0800.inv()
                }

                12 -> {
                    imageRetina = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x0000_1000.inv()
                }

                13 -> {
                    imageSmall = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x0000_2000.inv()
                }

                14 -> {
                    images = nullableMapOfStringImageWithSizeDtoAdapter.fromJson(reader)
                    mask = mask and 0x0000_4000.inv()
                }

                15 -> {
                    programPageChance = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x0000_8000.inv()
                }

                16 -> {
                    translations = nullableMapOfStringTranslationDtoAdapter.fromJson(reader)
                    mask = mask and 0x0001_0000.inv()
                }

                17 -> {
                    search = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x0002_0000.inv()
                }

                18 -> {
                    venue = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x0004_0000.inv()
                }

                19 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x0008_0000.inv()
                }

                20 -> {
                    rate = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x0010_0000.inv()
                }
            }
        }
        reader.endObject()
        // With all 21 keys present, bits 0 to 20 are clear and only the top 11 remain, which is
        // 0xffe0_0000. For example, if only Rate is missing, bit 0x0010_0000 stays set, the mask
        // becomes 0xfff0_0000, and the else branch runs.
        if (mask == 0xffe0_0000.toInt()) {
            return FeaturedDto(
                newsId = newsId,
                list = list,
                position = position,
                dateFrom = dateFrom,
                dateTo = dateTo,
                approved = approved,
                visible = visible,
                alnoLorId = alnoLorId,
                programTypeId = programTypeId,
                programSubtypeId = programSubtypeId,
                link = link,
                image = image,
                imageRetina = imageRetina,
                imageSmall = imageSmall,
                images = images,
                programPageChance = programPageChance,
                translations = translations,
                search = search,
                venue = venue,
                type = type,
                rate = rate
            )
        } else {
            // The parameter list mirrors the primary constructor's 21 types, followed by a
            // primitive Int for the mask and the marker class. Under Kotlin's default-argument
            // rules, each set bit in the mask makes that parameter take its declared default.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<FeaturedDto> = this.constructorRef ?:
            FeaturedDto::class.java.getDeclaredConstructor(Int::class.javaObjectType,
                Int::class.javaObjectType, Int::class.javaObjectType, String::class.java,
                String::class.java, Int::class.javaObjectType, Int::class.javaObjectType,
                Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType,
                String::class.java, String::class.java, String::class.java, String::class.java,
                Map::class.java, String::class.java, Map::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            // Passes the 21 locals, then the mask, then null for the marker slot. Values for
            // absent fields are ignored because their bits are still set.
            return localConstructor.newInstance(newsId, list, position, dateFrom, dateTo, approved, visible,
                alnoLorId, programTypeId, programSubtypeId, link, image, imageRetina, imageSmall,
                images, programPageChance, translations, search, venue, type, rate, mask, null)
        }
    }

    /**
     * Writes the properties in declaration order, under the same names that fromJson accepts.
     * Whether a null property's name appears in the output depends on the writer's serializeNulls
     * setting.
     */
    override fun toJson(writer: JsonWriter, value: FeaturedDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("News_Id")
        nullableIntAdapter.toJson(writer, value.newsId)
        writer.name("List")
        nullableIntAdapter.toJson(writer, value.list)
        writer.name("Position")
        nullableIntAdapter.toJson(writer, value.position)
        writer.name("Date_From")
        nullableStringAdapter.toJson(writer, value.dateFrom)
        writer.name("Date_To")
        nullableStringAdapter.toJson(writer, value.dateTo)
        writer.name("Approved")
        nullableIntAdapter.toJson(writer, value.approved)
        writer.name("Visible")
        nullableIntAdapter.toJson(writer, value.visible)
        writer.name("AlnoLor_Id")
        nullableIntAdapter.toJson(writer, value.alnoLorId)
        writer.name("ProgramType_Id")
        nullableIntAdapter.toJson(writer, value.programTypeId)
        writer.name("ProgramSubtype_Id")
        nullableIntAdapter.toJson(writer, value.programSubtypeId)
        writer.name("Link")
        nullableStringAdapter.toJson(writer, value.link)
        writer.name("Image")
        nullableStringAdapter.toJson(writer, value.image)
        writer.name("Image_Retina")
        nullableStringAdapter.toJson(writer, value.imageRetina)
        writer.name("Image_Small")
        nullableStringAdapter.toJson(writer, value.imageSmall)
        writer.name("images")
        nullableMapOfStringImageWithSizeDtoAdapter.toJson(writer, value.images)
        writer.name("ProgramPageChance")
        nullableStringAdapter.toJson(writer, value.programPageChance)
        writer.name("translations")
        nullableMapOfStringTranslationDtoAdapter.toJson(writer, value.translations)
        writer.name("search")
        nullableStringAdapter.toJson(writer, value.search)
        writer.name("venue")
        nullableStringAdapter.toJson(writer, value.venue)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value.type)
        writer.name("Rate")
        nullableStringAdapter.toJson(writer, value.rate)
        writer.endObject()
    }

    /**
     * The capacity 33 equals the length of "GeneratedJsonAdapter(FeaturedDto)": 21 + 11 + 1
     * characters.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("FeaturedDto").append(')') }
}
