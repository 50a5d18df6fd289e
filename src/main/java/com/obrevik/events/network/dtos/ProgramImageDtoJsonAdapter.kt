/*
 * Converts ProgramImageDto to and from a JSON object with eight keys, from Image_Id through
 * ImageURLBig. Construction fetches one Int, one String and one Boolean adapter from Moshi.
 * fromJson walks the object's names against the options table and stores each matched value in a
 * nullable local. After the object closes, it either builds the DTO or reports the first required
 * key, in property order, that never appeared. toJson emits all eight keys back in table order.
 */
package com.obrevik.events.network.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class ProgramImageDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ProgramImageDto>() {
    /**
     * Positions here drive the when in fromJson. ImageURLThumb is index 2, so a match there fills
     * imageUrlThumb. Reordering this list without the branches would send values to the wrong
     * properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("Image_Id", "ImagePath",
        "ImageURLThumb", "ImageURLOriginal", "Alternative", "ImageURLCrop", "ImageURLMedium",
        "ImageURLBig")

    /**
     * Only imageId uses this adapter.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "imageId")

    /**
     * The String adapter is shared by all six string properties: the path and the five URL
     * variants.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "imagePath")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
        emptySet(), "alternative")

    override fun toString(): String = "GeneratedJsonAdapter(" + "ProgramImageDto" + ")"
    override fun fromJson(reader: JsonReader): ProgramImageDto {
        // Locals start null so that an absent key can be detected once the loop ends. With a
        // duplicated key, the last value read wins.
        var imageId: Int? = null
        var imagePath: String? = null
        var imageUrlThumb: String? = null
        var imageUrlOriginal: String? = null
        var alternative: Boolean? = null
        var imageUrlCrop: String? = null
        var imageUrlMedium: String? = null
        var imageUrlBig: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Key matching is exact, so a key with different casing, such as imageid, gives -1 and
            // is skipped rather than read.
            when (reader.selectName(options)) {
                0 -> imageId = intAdapter.fromJson(reader) ?: throw unexpectedNull("imageId",
                        "Image_Id", reader)
                1 -> imagePath = stringAdapter.fromJson(reader) ?: throw
                        unexpectedNull("imagePath", "ImagePath", reader)
                2 -> imageUrlThumb = stringAdapter.fromJson(reader) ?: throw
                        unexpectedNull("imageUrlThumb", "ImageURLThumb", reader)
                3 -> imageUrlOriginal = stringAdapter.fromJson(reader) ?: throw
                        unexpectedNull("imageUrlOriginal", "ImageURLOriginal", reader)
                // A null reaching this point stops parsing with unexpectedNull, naming both
                // alternative and Alternative.
                4 -> alternative = booleanAdapter.fromJson(reader) ?: throw
                        unexpectedNull("alternative", "Alternative", reader)
                5 -> imageUrlCrop = stringAdapter.fromJson(reader) ?: throw
                        unexpectedNull("imageUrlCrop", "ImageURLCrop", reader)
                6 -> imageUrlMedium = stringAdapter.fromJson(reader) ?: throw
                        unexpectedNull("imageUrlMedium", "ImageURLMedium", reader)
                7 -> imageUrlBig = stringAdapter.fromJson(reader) ?: throw
                        unexpectedNull("imageUrlBig", "ImageURLBig", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well as the name keeps the reader aligned even when
                    // the unknown value is an object or array.
                    reader.skipValue()
                }
            }
        }
        // The missing-key checks run only after endObject, in constructor argument order. So an
        // object lacking both ImagePath and ImageURLBig reports ImagePath.
        reader.endObject()
        return ProgramImageDto(
            imageId = imageId ?: throw missingProperty("imageId", "Image_Id", reader),
            imagePath = imagePath ?: throw missingProperty("imagePath", "ImagePath", reader),
            imageUrlThumb = imageUrlThumb ?: throw missingProperty("imageUrlThumb", "ImageURLThumb", reader),
            imageUrlOriginal = imageUrlOriginal ?: throw
                    missingProperty("imageUrlOriginal", "ImageURLOriginal", reader),
            alternative = alternative ?: throw missingProperty("alternative", "Alternative", reader),
            imageUrlCrop = imageUrlCrop ?: throw missingProperty("imageUrlCrop", "ImageURLCrop", reader),
            imageUrlMedium = imageUrlMedium ?: throw
                    missingProperty("imageUrlMedium", "ImageURLMedium", reader),
            imageUrlBig = imageUrlBig ?: throw missingProperty("imageUrlBig", "ImageURLBig", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ProgramImageDto?) {
        // A null DTO is refused outright rather than written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All eight keys are written in a fixed order independent of input order. An empty string
        // is written as it is, not omitted.
        writer.beginObject()
        writer.name("Image_Id")
        intAdapter.toJson(writer, value_.imageId)
        writer.name("ImagePath")
        stringAdapter.toJson(writer, value_.imagePath)
        writer.name("ImageURLThumb")
        stringAdapter.toJson(writer, value_.imageUrlThumb)
        writer.name("ImageURLOriginal")
        stringAdapter.toJson(writer, value_.imageUrlOriginal)
        writer.name("Alternative")
        booleanAdapter.toJson(writer, value_.alternative)
        writer.name("ImageURLCrop")
        stringAdapter.toJson(writer, value_.imageUrlCrop)
        writer.name("ImageURLMedium")
        stringAdapter.toJson(writer, value_.imageUrlMedium)
        writer.name("ImageURLBig")
        stringAdapter.toJson(writer, value_.imageUrlBig)
        writer.endObject()
    }
}
