/*
 * Converts ProfileStatus objects to and from JSON objects with the keys label and name. fromJson
 * clears the lowest bit of mask0 when it reads label and the next bit when it reads name. With
 * both keys read it calls the constructor directly; otherwise it reflectively calls the cached
 * defaults constructor, so missing keys take their defaults. toJson always writes both keys in
 * that order.
 */
package com.obrevik.common.user.domain.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ProfileStatusJsonAdapter(moshi: Moshi) : JsonAdapter<ProfileStatus>() {
    private val options: JsonReader.Options = JsonReader.Options.of("label", "name")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "label")

    @Volatile
    private var constructorRef: Constructor<ProfileStatus>? = null

    override fun fromJson(reader: JsonReader): ProfileStatus {
        reader.beginObject(); var mask0 = -1; var label: String? = null; var name: String? = null
        while (reader.hasNext()) { when (reader.selectName(options)) { -1 -> { reader.skipName(); reader.skipValue() }; 0 -> { label = nullableStringAdapter.fromJson(reader); mask0 = mask0 and 1.inv() }; 1 -> { name = nullableStringAdapter.fromJson(reader); mask0 = mask0 and 2.inv() } } }
        reader.endObject()
        // -4 is -1 with its two lowest bits cleared, so both keys were read, and a key holding an
        // explicit null still counts as read.
        if (mask0 == -4) return ProfileStatus(label, name)
        // An object such as {"label":"x"} leaves mask0 at -3, so name is filled from its default.
        val localConstructor: Constructor<ProfileStatus> = this.constructorRef ?: ProfileStatus::class.java.getDeclaredConstructor(String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        return localConstructor.newInstance(label, name, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: ProfileStatus?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject(); writer.name("label"); nullableStringAdapter.toJson(writer, value_.label)
        writer.name("name"); nullableStringAdapter.toJson(writer, value_.name); writer.endObject()
    }

    override fun toString(): String = buildString(35) { append("GeneratedJsonAdapter("); append("ProfileStatus"); append(')') }
}
