/*
 * Converts between a JSON object and FieldDto with Moshi, mapping 22 JSON keys such as
 * "maxlength", "prefix_txt" and "error_msg" onto Kotlin properties. fromJson reads each key into a
 * local through the options table. It records in a bit mask which defaultable properties were
 * seen. It then either calls the primary constructor directly or, when some were absent, calls the
 * Kotlin default-argument constructor, found by reflection and cached in constructorRef. toJson
 * writes the same 22 keys in the same order, and the key table, the when branches and the
 * constructor argument list must stay aligned.
 */
package com.obrevik.selrora.network.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * JsonAdapter for [FieldDto].
 */
class FieldDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<FieldDto>() {

    /**
     * JSON keys in the order selectName reports them: index 0 is "name" and index 21 is
     * "error_msg". The branch numbers in fromJson depend on this order, so inserting a key means
     * renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "name",
        "type",
        "value",
        "label",
        "placeholder",
        "maxlength",
        "disabled",
        "readonly",
        "required",
        "min",
        "max",
        "step",
        "tooltip",
        "prefix_txt",
        "suffix_txt",
        "checked",
        "multiple",
        "options",
        "image",
        "visible",
        "valid",
        "error_msg",
    )

    /**
     * Adapters are shared by type rather than by property: stringAdapter reads both name and type,
     * and each nullable adapter serves every optional key of its type.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "name")
    /**
     * value and options accept any JSON shape and decode to whatever Moshi's Any adapter builds,
     * such as a Map, List, String, Double, Boolean or null.
     */
    private val nullableAnyAdapter = moshi.adapter<Any?>(Any::class.java, emptySet(), "value")
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "label")
    /**
     * The boxed Java classes are used so that a JSON null decodes to null instead of failing.
     */
    private val nullableIntAdapter = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "maxLength")
    private val nullableBooleanAdapter = moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "isDisabled")

    @Volatile
    private var constructorRef: Constructor<FieldDto>? = null

    override fun fromJson(reader: JsonReader): FieldDto {
        // Each local stays null until its key is read, so a null name or type after the loop means
        // the key never appeared.
        var name: String? = null
        var type: String? = null
        var value: Any? = null
        var label: String? = null
        var placeholder: String? = null
        var maxLength: Int? = null
        var disabled: Boolean? = null
        var readOnly: Boolean? = null
        var required: Boolean? = null
        var min: Int? = null
        var max: Int? = null
        var step: Int? = null
        var tooltip: String? = null
        var prefixText: String? = null
        var suffixText: String? = null
        var checked: Boolean? = null
        var multiple: Boolean? = null
        var options: Any? = null
        var image: String? = null
        var visible: Boolean? = null
        var valid: Boolean? = null
        var errorMsg: String? = null
        // Starts with all 32 bits set. Reading a defaultable key clears bit 1 shl index, from
        // placeholder 0x10 to error_msg 0x200000, even when the JSON value is null. A bit still
        // set tells the default-argument constructor to use that property's default. Example: an
        // object with every key except "step" leaves 0x800 set, so the mask ends as 0xffc0080f and
        // decoding takes the reflective path.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown keys are dropped with their value, so extra fields do not fail
                    // decoding.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for a required key throws at once via unexpectedNull; a repeated
                    // key just overwrites the earlier value.
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                }
                1 -> {
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                }
                // value and label clear no bit, and the expected mask keeps bits 0 to 3 set, so
                // they are handled like name and type, as arguments with no default. An absent key
                // passes null.
                2 -> value = nullableAnyAdapter.fromJson(reader)
                3 -> label = nullableStringAdapter.fromJson(reader)
                4 -> {
                    placeholder = nullableStringAdapter.fromJson(reader)
                    // Clearing bit 4 marks placeholder as supplied; each later branch clears the
                    // bit for its own index.
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    maxLength = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    disabled = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0x40.inv()
                }
                7 -> {
                    readOnly = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0x80.inv()
                }
                8 -> {
                    required = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0x100.inv()
                }
                9 -> {
                    min = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x200.inv()
                }
                10 -> {
                    max = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x400.inv()
                }
                11 -> {
                    step = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x800.inv()
                }
                12 -> {
                    tooltip = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x1000.inv()
                }
                13 -> {
                    prefixText = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x2000.inv()
                }
                14 -> {
                    suffixText = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x4000.inv()
                }
                15 -> {
                    checked = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0x8000.inv()
                }
                16 -> {
                    multiple = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0x10000.inv()
                }
                17 -> {
                    options = nullableAnyAdapter.fromJson(reader)
                    mask = mask and 0x20000.inv()
                }
                18 -> {
                    image = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x40000.inv()
                }
                19 -> {
                    visible = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0x80000.inv()
                }
                20 -> {
                    valid = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0x100000.inv()
                }
                21 -> {
                    errorMsg = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x200000.inv()
                }
            }
        }
        reader.endObject()

        // All optional parameters were present, so no defaults are needed.
        if (mask == 0xffc0000f.toInt()) {
            // All defaults are covered, so FieldDto is built through its primary constructor. An
            // absent name or type throws missingProperty.
            return FieldDto(
                name = name ?: throw Util.missingProperty("name", "name", reader),
                type = type ?: throw Util.missingProperty("type", "type", reader),
                value = value,
                label = label,
                placeholder = placeholder,
                maxLength = maxLength,
                isDisabled = disabled,
                isReadOnly = readOnly,
                isRequired = required,
                min = min,
                max = max,
                step = step,
                tooltip = tooltip,
                prefixText = prefixText,
                suffixText = suffixText,
                isChecked = checked,
                isMultiple = multiple,
                options = options,
                image = image,
                isVisible = visible,
                isValid = valid,
                errorMessage = errorMsg,
            )
        }

        // Some defaults are needed. Kotlin's synthetic constructor takes the 22 property types in
        // declaration order, then the int mask and a DefaultConstructorMarker. This list must
        // match FieldDto's primary constructor exactly, or getDeclaredConstructor throws
        // NoSuchMethodException.
        val ctor = constructorRef ?: FieldDto::class.java
            .getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Any::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaObjectType,
                Boolean::class.javaObjectType,
                Boolean::class.javaObjectType,
                Boolean::class.javaObjectType,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                String::class.java,
                String::class.java,
                String::class.java,
                Boolean::class.javaObjectType,
                Boolean::class.javaObjectType,
                Any::class.java,
                String::class.java,
                Boolean::class.javaObjectType,
                Boolean::class.javaObjectType,
                String::class.java,
                Int::class.javaPrimitiveType!!,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            )
            .also { constructorRef = it }

        // The trailing null fills the marker parameter; the same required-key checks as the direct
        // path run before the reflective call.
        return ctor.newInstance(
            name ?: throw Util.missingProperty("name", "name", reader),
            type ?: throw Util.missingProperty("type", "type", reader),
            value,
            label,
            placeholder,
            maxLength,
            disabled,
            readOnly,
            required,
            min,
            max,
            step,
            tooltip,
            prefixText,
            suffixText,
            checked,
            multiple,
            options,
            image,
            visible,
            valid,
            errorMsg,
            mask,
            null,
        )
    }

    /**
     * Writes all 22 keys in table order, nulls included; whether null-valued keys reach the output
     * depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: FieldDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("value")
        nullableAnyAdapter.toJson(writer, value.value)
        writer.name("label")
        nullableStringAdapter.toJson(writer, value.label)
        writer.name("placeholder")
        nullableStringAdapter.toJson(writer, value.placeholder)
        writer.name("maxlength")
        nullableIntAdapter.toJson(writer, value.maxLength)
        writer.name("disabled")
        nullableBooleanAdapter.toJson(writer, value.isDisabled)
        writer.name("readonly")
        nullableBooleanAdapter.toJson(writer, value.isReadOnly)
        writer.name("required")
        nullableBooleanAdapter.toJson(writer, value.isRequired)
        writer.name("min")
        nullableIntAdapter.toJson(writer, value.min)
        writer.name("max")
        nullableIntAdapter.toJson(writer, value.max)
        writer.name("step")
        nullableIntAdapter.toJson(writer, value.step)
        writer.name("tooltip")
        nullableStringAdapter.toJson(writer, value.tooltip)
        writer.name("prefix_txt")
        nullableStringAdapter.toJson(writer, value.prefixText)
        writer.name("suffix_txt")
        nullableStringAdapter.toJson(writer, value.suffixText)
        writer.name("checked")
        nullableBooleanAdapter.toJson(writer, value.isChecked)
        writer.name("multiple")
        nullableBooleanAdapter.toJson(writer, value.isMultiple)
        writer.name("options")
        nullableAnyAdapter.toJson(writer, value.options)
        writer.name("image")
        nullableStringAdapter.toJson(writer, value.image)
        writer.name("visible")
        nullableBooleanAdapter.toJson(writer, value.isVisible)
        writer.name("valid")
        nullableBooleanAdapter.toJson(writer, value.isValid)
        writer.name("error_msg")
        nullableStringAdapter.toJson(writer, value.errorMessage)
        writer.endObject()
    }

    /**
     * A capacity of 30 is exactly the length of "GeneratedJsonAdapter(FieldDto)".
     */
    override fun toString(): String {
        return buildString(30) {
            append("GeneratedJsonAdapter(").append("FieldDto").append(')')
        }
    }
}
