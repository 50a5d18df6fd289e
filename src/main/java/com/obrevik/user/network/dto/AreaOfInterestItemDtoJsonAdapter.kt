/*
 * Converts AreaOfInterestItemDto to and from JSON, reading the label key into name and handling
 * the defaulted selected flag. fromJson gathers the four values, rejecting a null id, icon or
 * label as soon as it is read and a missing one after the object closes. A bitmask records whether
 * selected appeared: if it did, the public constructor is called; if not, a reflectively found
 * Kotlin defaults constructor is used so the declared default of false applies. That constructor
 * is looked up once and kept in a volatile field shared by later calls.
 */
package com.obrevik.user.network.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AreaOfInterestItemDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AreaOfInterestItemDto>() {

    /**
     * Indexes 0 to 3 match the when branches; index 2 is the JSON key label, which fills the
     * property name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",    // [0]
        "icon", // [1]
        "label", // [2]
        "selected", // [3]
    )

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "id")
    /**
     * Boxed Boolean so that an explicit JSON null is accepted and kept as null instead of failing.
     */
    private val nullableBooleanAdapter = moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "isSelected")
    /**
     * Filled on first use of the defaults path; volatile makes the cached constructor visible to
     * other threads, and a race between two first calls only repeats the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<AreaOfInterestItemDto>? = null

    override fun fromJson(reader: JsonReader): AreaOfInterestItemDto {
        reader.beginObject()
        var id: String? = null
        var icon: String? = null
        var name: String? = null
        var selected: Boolean? = null
        // All bits start set, meaning every parameter uses its default; only bit 3, the fourth
        // parameter selected, is ever cleared below.
        var _mask0 = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }

                1 -> {
                    icon = stringAdapter.fromJson(reader)
                    if (icon == null) {
                        throw Util.unexpectedNull("icon", "icon", reader)
                    }
                }

                2 -> {
                    // Errors for this member name the property name and the JSON key label, so
                    // both appear in the message.
                    name = stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw Util.unexpectedNull("name", "label", reader)
                    }
                }

                3 -> {
                    // Clearing the bit happens even when the value is null, so "selected": null
                    // yields isSelected null rather than the default false.
                    selected = nullableBooleanAdapter.fromJson(reader)
                    // Mask for default parameter value
                    _mask0 = _mask0 and 0x8.inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -1 with bit 3 cleared is -9, meaning selected was present; any other value means it was
        // absent and its default is needed.
        if (_mask0 == -9) {
            // All parameters with defaults are set, invoke the constructor directly
            if (id == null) {
                throw Util.missingProperty("id", "id", reader)
            }
            if (icon == null) {
                throw Util.missingProperty("icon", "icon", reader)
            }
            if (name == null) {
                throw Util.missingProperty("name", "label", reader)
            }
            return AreaOfInterestItemDto(
                id,
                icon,
                name,
                selected
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<AreaOfInterestItemDto> = this.constructorRef ?:
            (AreaOfInterestItemDto::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                Boolean::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )).also { this.constructorRef = it }
            // The missing-property checks run inside the argument list, giving the same errors as
            // the direct path; the mask -1 makes Kotlin substitute false for selected, and the
            // trailing null fills the constructor-marker slot.
            return localConstructor.newInstance(
                id ?: throw Util.missingProperty(
                    "id",
                    "id",
                    reader
                ),
                icon ?: throw Util.missingProperty(
                    "icon",
                    "icon",
                    reader
                ),
                name ?: throw Util.missingProperty(
                    "name",
                    "label",
                    reader
                ),
                selected,
                _mask0,
                null
            )
        }
    }

    /**
     * isSelected is written under the key selected, passing a null flag to the nullable adapter as
     * is.
     */
    override fun toJson(writer: JsonWriter, value_: AreaOfInterestItemDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("icon")
        stringAdapter.toJson(writer, value_.icon)
        writer.name("label")
        stringAdapter.toJson(writer, value_.name)
        writer.name("selected")
        nullableBooleanAdapter.toJson(writer, value_.isSelected)

        writer.endObject()
    }

    /**
     * The capacity is the literal's length, which exactly fits the three appended pieces.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(AreaOfInterestItemDto)".length.let { capacity ->
            StringBuilder(capacity).apply {
                append("GeneratedJsonAdapter(").append("AreaOfInterestItemDto").append(')')
            }
        }.toString()
    }
}
