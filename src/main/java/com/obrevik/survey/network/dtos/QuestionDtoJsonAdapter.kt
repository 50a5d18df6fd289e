/*
 * Turns a JSON question object into QuestionDto and back. fromJson matches each key against a
 * six-entry option table and sends the value to the typed adapter for that slot. Once the object
 * closes, it requires the four non-nullable fields and leaves answers and dropdown null when they
 * are absent or null. toJson names all six keys in a fixed order. It hands the answers list to
 * whatever adapter the Moshi instance supplies for ChoiceDto.
 */
package com.obrevik.survey.network.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Type

class QuestionDtoJsonAdapter(moshi: Moshi) : JsonAdapter<QuestionDto>() {
    /**
     * The order of these names fixes the indices 0 to 5 in fromJson's when. Reordering them
     * without renumbering the branches would send values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "guid",
        "type",
        "question",
        "isRequired",
        "answers",
        "dropdown",
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "id",
    )

    /**
     * Asking for the primitive boolean type gives an adapter for non-null Booleans.
     * nullableBooleanAdapter below asks for the boxed type, so JSON null can become a Kotlin null.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType as Type,
        emptySet(),
        "isRequired",
    )

    /**
     * The list type is built at runtime because List<ChoiceDto> loses its element type to erasure.
     * Each element is then decoded by whatever adapter the same Moshi instance holds for
     * ChoiceDto.
     */
    private val nullableListOfChoiceDtoAdapter: JsonAdapter<List<ChoiceDto>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                ChoiceDto::class.java,
            ),
            emptySet(), "choices",
        )

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isDropdown")

    override fun fromJson(reader: JsonReader): QuestionDto {
        var id: String? = null
        var type: String? = null
        var question: String? = null
        var isRequired: Boolean? = null
        var choices: List<ChoiceDto>? = null
        var isDropdown: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "id", "guid",
                        reader,
                    )
                }

                1 -> {
                    type = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "type", "type",
                        reader,
                    )
                }

                2 -> {
                    question = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "question",
                        "question", reader,
                    )
                }

                3 -> {
                    isRequired = booleanAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "isRequired",
                        "isRequired", reader,
                    )
                }

                4 -> {
                    // Nothing is checked here, so a missing answers key and "answers":null both
                    // leave choices null.
                    choices = nullableListOfChoiceDtoAdapter.fromJson(reader)
                }

                5 -> {
                    isDropdown = nullableBooleanAdapter.fromJson(reader)
                }

                -1 -> {
                    reader.skipName()
                    // Unrecognised keys are skipped together with their whole values, nested
                    // objects included.
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        return QuestionDto(
            id = id ?: throw missingProperty(
                "id", "guid",
                reader,
            ),
            type = type ?: throw missingProperty(
                "type", "type",
                reader,
            ),
            question = question ?: throw missingProperty(
                "question", "question",
                reader,
            ),
            isRequired = isRequired ?: throw missingProperty(
                "isRequired",
                "isRequired", reader,
            ),
            choices = choices,
            isDropdown = isDropdown,
        )
    }

    override fun toJson(writer: JsonWriter, value: QuestionDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("guid")
        stringAdapter.toJson(writer, value.id)

        writer.name("type")
        stringAdapter.toJson(writer, value.type)

        writer.name("question")
        stringAdapter.toJson(writer, value.question)

        writer.name("isRequired")
        booleanAdapter.toJson(writer, value.isRequired)

        writer.name("answers")
        // When choices is null, the writer's null-serialization setting decides whether
        // "answers":null is written or the key is dropped.
        nullableListOfChoiceDtoAdapter.toJson(writer, value.choices)

        writer.name("dropdown")
        nullableBooleanAdapter.toJson(writer, value.isDropdown)

        writer.endObject()
    }

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("QuestionDto").append(')')
    }
}
