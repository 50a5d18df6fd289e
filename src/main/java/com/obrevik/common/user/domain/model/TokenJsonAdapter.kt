/*
 * Reads and writes Token as a JSON object with five keys. fromJson requires accessToken,
 * tokenType, refreshToken and expiresIn, and throws when any of them is absent or JSON null.
 * userType is the only defaulted property, and bit 0x10 of mask0 tracks whether it was read. When
 * userType was read, fromJson calls the Token constructor directly; otherwise it looks up Kotlin's
 * defaults constructor, caches it, and lets it supply userType's declared default. toJson writes
 * every property.
 */
package com.obrevik.common.user.domain.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TokenJsonAdapter(moshi: Moshi) : JsonAdapter<Token>() {
    private val options: JsonReader.Options = JsonReader.Options.of("accessToken", "tokenType", "refreshToken", "expiresIn", "userType")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "accessToken")
    /**
     * This is a non-null Int adapter, so a JSON null for expiresIn throws instead of yielding
     * zero.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "expiresIn")

    @Volatile
    private var constructorRef: Constructor<Token>? = null

    override fun fromJson(reader: JsonReader): Token {
        reader.beginObject(); var mask0 = -1; var accessToken: String? = null; var tokenType: String? = null
        var refreshToken: String? = null; var expiresIn: Int? = null; var userType: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                0 -> accessToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accessToken", "accessToken", reader)
                1 -> tokenType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tokenType", "tokenType", reader)
                2 -> refreshToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("refreshToken", "refreshToken", reader)
                3 -> expiresIn = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expiresIn", "expiresIn", reader)
                // Unlike the optional Profile fields, userType rejects an explicit null, so a null
                // never replaces its default.
                4 -> { userType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userType", "userType", reader); mask0 = mask0 and 0x10.inv() }
            }
        }
        reader.endObject()
        // userType was present, so the primary constructor can be used
        if (mask0 == -17) {
            // The cast cannot fail because the userType branch throws on null before it clears the
            // bit, and -17 is -1 with only 0x10 cleared.
            return Token(accessToken = accessToken ?: throw Util.missingProperty("accessToken", "accessToken", reader), tokenType = tokenType ?: throw Util.missingProperty("tokenType", "tokenType", reader), refreshToken = refreshToken ?: throw Util.missingProperty("refreshToken", "refreshToken", reader), expiresIn = expiresIn ?: throw Util.missingProperty("expiresIn", "expiresIn", reader), userType = userType as String)
        }
        // For example, {"accessToken":"a","tokenType":"b","refreshToken":"c","expiresIn":3600}
        // leaves mask0 at -1, so this path runs and userType becomes "mobile". Int appears twice
        // in the parameter list: first for expiresIn, then for the mask.
        val localConstructor: Constructor<Token> = this.constructorRef ?: Token::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        return localConstructor.newInstance(accessToken ?: throw Util.missingProperty("accessToken", "accessToken", reader), tokenType ?: throw Util.missingProperty("tokenType", "tokenType", reader), refreshToken ?: throw Util.missingProperty("refreshToken", "refreshToken", reader), expiresIn ?: throw Util.missingProperty("expiresIn", "expiresIn", reader), userType, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: Token?) {
        // Null Tokens are rejected, and callers wrap this adapter with nullSafe() to allow them.
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject(); writer.name("accessToken"); stringAdapter.toJson(writer, value_.accessToken)
        writer.name("tokenType"); stringAdapter.toJson(writer, value_.tokenType)
        writer.name("refreshToken"); stringAdapter.toJson(writer, value_.refreshToken)
        writer.name("expiresIn"); intAdapter.toJson(writer, value_.expiresIn)
        writer.name("userType"); stringAdapter.toJson(writer, value_.userType); writer.endObject()
    }

    override fun toString(): String = buildString(27) { append("GeneratedJsonAdapter("); append("Token"); append(')') }
}
