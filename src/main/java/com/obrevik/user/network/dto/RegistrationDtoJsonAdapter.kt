/*
 * Converts RegistrationDto to and from a JSON object with the keys email, password, firstName,
 * lastName and returnUrl. fromJson reads the keys in any order into locals through one shared
 * String adapter. It then calls the primary constructor when returnUrl was read, and otherwise a
 * reflective constructor that lets returnUrl take its default. toJson writes all five keys in a
 * fixed order.
 */
package com.obrevik.user.network.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Generated JSON adapter for [RegistrationDto].
 */
@Suppress("ClassNaming")
class RegistrationDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RegistrationDto>() {
    /**
     * The index of each name is the case number selectName returns in fromJson, so this order must
     * match the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("email", "password", "firstName", "lastName", "returnUrl")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "email")

    @Volatile
    private var constructorRef: Constructor<RegistrationDto>? = null

    @Suppress("LongMethod")
    override fun fromJson(reader: JsonReader): RegistrationDto {
        var email: String? = null
        var password: String? = null
        var firstName: String? = null
        var lastName: String? = null
        var returnUrl: String? = null
        // Bit 4 (0x10) stands for returnUrl and stays set until that key is read; the other bits
        // are never cleared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails here with unexpectedNull, while an absent key fails
                // later with missingProperty; a repeated key overwrites the earlier value.
                0 -> email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email", "email", reader)
                1 -> password = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("password", "password", reader)
                2 -> firstName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("firstName", "firstName", reader)
                3 -> lastName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastName", "lastName", reader)
                4 -> {
                    returnUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("returnUrl", "returnUrl", reader)
                    // Clearing bit 4 turns -1 into -17 (0xFFFFFFEF), the value checked after the
                    // loop.
                    mask0 = mask0 and 0x00000010.inv()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With returnUrl present, mask0 is -17 and the primary constructor gets all five values;
        // the cast cannot meet null, since only a non-null read clears the bit.
        return if (mask0 == -17) {
            RegistrationDto(
                email = email ?: throw Util.missingProperty("email", "email", reader),
                password = password ?: throw Util.missingProperty("password", "password", reader),
                firstName = firstName ?: throw Util.missingProperty("firstName", "firstName", reader),
                lastName = lastName ?: throw Util.missingProperty("lastName", "lastName", reader),
                returnUrl = returnUrl as String,
            )
        } else {
            // Without returnUrl, mask0 stays -1; this constructor takes the five strings, the int
            // mask and a marker, and uses a parameter's default for each set bit, so the null
            // returnUrl is replaced by its default.
            val local =
                constructorRef ?: RegistrationDto::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { constructorRef = it }
            local.newInstance(
                email ?: throw Util.missingProperty("email", "email", reader),
                password ?: throw Util.missingProperty("password", "password", reader),
                firstName ?: throw Util.missingProperty("firstName", "firstName", reader),
                lastName ?: throw Util.missingProperty("lastName", "lastName", reader),
                returnUrl,
                mask0,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: RegistrationDto?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("email")
        stringAdapter.toJson(writer, value.email)
        writer.name("password")
        stringAdapter.toJson(writer, value.password)
        writer.name("firstName")
        stringAdapter.toJson(writer, value.firstName)
        writer.name("lastName")
        stringAdapter.toJson(writer, value.lastName)
        writer.name("returnUrl")
        stringAdapter.toJson(writer, value.returnUrl)
        writer.endObject()
    }

    /**
     * Capacity 37 equals the output length: 21 for the prefix, 15 for the type name and 1 for the
     * parenthesis.
     */
    override fun toString(): String =
        buildString(37) {
            append("GeneratedJsonAdapter(").append("RegistrationDto").append(')')
        }
}
