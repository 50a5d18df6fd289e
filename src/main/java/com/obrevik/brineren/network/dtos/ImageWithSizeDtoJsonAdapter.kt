/*
 * Maps ImageWithSizeDto to and from a JSON object with "src", "width" and "height". fromJson
 * tracks which members appeared in a bit mask and, when any is missing, calls the Kotlin
 * default-argument constructor cached in constructorRef so the missing members take their declared
 * defaults; toJson writes all three members.
 */
package com.obrevik.brineren.network.dtos

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION", "unused")
class ImageWithSizeDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ImageWithSizeDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("src", "width", "height")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "src",
        )

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(
            Int::class.javaPrimitiveType,
            emptySet(),
            "width",
        )

    @Volatile
    private var constructorRef: Constructor<ImageWithSizeDto>? = null

    override fun fromJson(reader: JsonReader): ImageWithSizeDto {
        var src: String? = null
        var width: Int = 0
        var height: Int = 0
        // Bits 0, 1 and 2 stand for src, width and height; each starts set and is cleared when its
        // member is read, while unknown members skipped in the -1 branch leave the mask unchanged.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    src = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    // A width from the JSON replaces the placeholder 0; an explicit null is
                    // rejected rather than defaulted.
                    width =
                        intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("width", "width", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    height =
                        intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("height", "height", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 has the low three bits clear, meaning all three members were present, so the
        // plain constructor is enough.
        return if (mask0 == 0xfffffff8.toInt()) {
            ImageWithSizeDto(src, width, height)
        } else {
            // The lookup matches the default-argument constructor's signature: the three
            // properties, then the int mask and a DefaultConstructorMarker slot that is passed as
            // null.
            val localConstructor: Constructor<ImageWithSizeDto> =
                this.constructorRef ?: ImageWithSizeDto::class.java.getDeclaredConstructor(
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            // Example: {"src":"a.png"} clears only bit 0, leaving mask0 at 0xfffffffe, so width
            // and height, whose bits stay set, take their default of 0.
            localConstructor.newInstance(
                src,
                width,
                height,
                mask0,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: ImageWithSizeDto?,
    ) {
        // Passing null fails with IllegalArgumentException; callers that need null support wrap
        // the adapter with nullSafe().
        requireNotNull(value_) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
        writer.beginObject()
        writer.name("src")
        nullableStringAdapter.toJson(writer, value_.src)
        writer.name("width")
        intAdapter.toJson(writer, value_.width)
        writer.name("height")
        intAdapter.toJson(writer, value_.height)
        writer.endObject()
    }

    override fun toString(): String = buildString(38) { append("GeneratedJsonAdapter(").append("ImageWithSizeDto").append(')') }
}
