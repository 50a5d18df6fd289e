/*
 * Converts between GovernmentServiceListItemDto and a JSON object with the keys id, name,
 * description and label. fromJson matches each key against options by index and stores the value
 * in a local variable. It builds the DTO only after the whole object has been read. toJson writes
 * all four keys in a fixed order. The two string adapters made in init are the only state shared
 * by both directions.
 */
package com.obrevik.government.network.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

public class GovernmentServiceListItemDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<GovernmentServiceListItemDto>() {

    /**
     * selectName returns a key's position in this list, so the cases in fromJson must follow this
     * order; for example "description" yields 2 and "label" yields 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "description",
            "label")

    private val stringAdapter: JsonAdapter<String>

    private val nullableStringAdapter: JsonAdapter<String?>

    init {
        val types = emptySet<Annotation>()
        this.stringAdapter = moshi.adapter(String::class.java, types, "id")
        // This one adapter reads and writes name, description and label, even though it is
        // requested under "name".
        this.nullableStringAdapter = moshi.adapter(String::class.java, types, "name")
    }

    public override fun toString(): String = buildString(50) {
            append("GeneratedJsonAdapter(").append("GovernmentServiceListItemDto").append(')') }

    public override fun fromJson(reader: JsonReader): GovernmentServiceListItemDto {
        var id: String? = null
        var name: String? = null
        var description: String? = null
        var label: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    id = this.stringAdapter.fromJson(reader)
                    // id is non-null in the DTO, so a JSON null here throws at once instead of
                    // being stored.
                    if (id == null) {
                        throw unexpectedNull("id", "id", reader)
                    }
                }
                // These three fields accept JSON null, and a key that is absent leaves its field
                // null; if a key repeats, the later value replaces the earlier one.
                1 -> name = this.nullableStringAdapter.fromJson(reader)
                2 -> description = this.nullableStringAdapter.fromJson(reader)
                3 -> label = this.nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Checked only after endObject: an object with no id key throws missingProperty, while the
        // other three fields simply stay null.
        return GovernmentServiceListItemDto(
            id = id ?: throw missingProperty("id", "id", reader),
            name = name, 
            description = description, 
            label = label
        )
    }

    public override fun toJson(writer: JsonWriter, value: GovernmentServiceListItemDto?) {
        // A null DTO is never written as a JSON null here; callers that need that must wrap this
        // adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        this.stringAdapter.toJson(writer, value.id)
        writer.name("name")
        this.nullableStringAdapter.toJson(writer, value.name)
        writer.name("description")
        this.nullableStringAdapter.toJson(writer, value.description)
        writer.name("label")
        this.nullableStringAdapter.toJson(writer, value.label)
        writer.endObject()
    }
}
