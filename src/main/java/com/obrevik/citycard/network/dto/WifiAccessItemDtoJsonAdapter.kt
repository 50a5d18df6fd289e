/*
 * Converts WifiAccessItemDto to and from Moshi JSON objects. fromJson records in mask0 whether the
 * defaulted userName key was read. If it was, the primary constructor is called directly; if not,
 * Kotlin's defaults-handling constructor is invoked by reflection with the mask, so userName's
 * declared default applies. That reflective constructor is looked up once and cached in
 * constructorRef. password is required in every path.
 */
package com.obrevik.citycard.network.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WifiAccessItemDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<WifiAccessItemDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "userName",
        "password"
    )
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "userName")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "password")

    /**
     * Volatile so a constructor cached by one thread is visible to the others. Two threads racing
     * here only look up the same constructor twice.
     */
    @Volatile
    private var constructorRef: Constructor<WifiAccessItemDto>? = null

    override fun fromJson(reader: JsonReader): WifiAccessItemDto {
        var userName: String? = null
        var password: String? = null
        // Bit 0 set means userName was not read and still needs its default; -1 starts with all
        // bits set.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    userName = nullableStringAdapter.fromJson(reader)
                    // Clearing bit 0 turns -1 into -2 (…1111 and …1110), marking userName as
                    // supplied even when its JSON value was null.
                    mask0 = mask0 and 1.inv()
                }

                1 -> password = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("password", "password", reader)
            }
        }
        reader.endObject()
        // -2 means every defaulted parameter was read, so no default is needed and no reflection
        // happens.
        return if (mask0 == -2) {
            WifiAccessItemDto(
                userName = userName,
                password = password ?: throw Util.missingProperty("password", "password", reader)
            )
        } else {
            // Matches Kotlin's extra constructor, which takes (String, String, int mask,
            // DefaultConstructorMarker).
            val localConstructor = this.constructorRef ?: WifiAccessItemDto::
            class.java.getDeclaredConstructor(
                String::class.java, String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            // Here mask0 is still -1, so bit 0 tells the constructor to substitute userName's
            // default; the trailing null fills the marker slot.
            localConstructor.newInstance(
                userName,
                password ?: throw Util.missingProperty("password", "password", reader),
                mask0,
                null
            )
        }
    }

    /**
     * A null DTO is refused; callers that need to write null must wrap this adapter with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: WifiAccessItemDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("userName")
        nullableStringAdapter.toJson(writer, value.userName)
        writer.name("password")
        stringAdapter.toJson(writer, value.password)
        writer.endObject()
    }

    /**
     * The capacity 39 equals the output length: 21 characters of prefix, 17 for the type name and
     * 1 for the closing parenthesis.
     */
    override fun toString(): String =
        buildString(39) { append("GeneratedJsonAdapter(").append("WifiAccessItemDto").append(')') }
}
