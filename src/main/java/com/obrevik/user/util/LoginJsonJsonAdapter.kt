/*
 * Converts LoginJson to and from a JSON object with "user" and "token" keys, handing each value to
 * the adapter that the supplied Moshi resolves for User or Token. Reading starts both fields at
 * null, fills whichever known keys appear and skips any other key, so a missing key leaves its
 * field null. Writing passes both fields to their adapters in user-then-token order.
 */
package com.obrevik.user.util

import com.obrevik.common.user.domain.model.Token
import com.obrevik.common.user.domain.model.User
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("DEPRECATION")
class LoginJsonJsonAdapter(moshi: Moshi) : JsonAdapter<LoginJson>() {
    /**
     * selectName returns an index in this order: 0 for "user", 1 for "token", and -1 for any other
     * name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("user", "token")

    private val nullableUserAdapter: JsonAdapter<User?> = moshi.adapter(User::class.java,
        emptySet(), "user")

    private val nullableTokenAdapter: JsonAdapter<Token?> = moshi.adapter(Token::class.java,
        emptySet(), "token")

    @Suppress("BooleanLiteralArgument")
    override fun fromJson(reader: JsonReader): LoginJson {
        var user: User? = null
        var token: Token? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> user = nullableUserAdapter.fromJson(reader)
                1 -> token = nullableTokenAdapter.fromJson(reader)
                -1 -> {
                    // An unknown name is skipped together with its value, so the reader lands on
                    // the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return LoginJson(
            user = user,
            token = token,
        )
    }

    override fun toJson(writer: JsonWriter, value: LoginJson?) {
        // A null LoginJson is rejected; callers that need null output must wrap this adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("user")
        nullableUserAdapter.toJson(writer, value.user)
        writer.name("token")
        nullableTokenAdapter.toJson(writer, value.token)
        writer.endObject()
    }

    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("LoginJson").append(')')
    }
}
