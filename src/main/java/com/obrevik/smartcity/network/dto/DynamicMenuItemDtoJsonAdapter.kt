/*
 * Reads and writes DynamicMenuItemDto as a JSON object with the keys id, name and label. fromJson
 * collects each known key into a local variable, skips unknown keys, and builds the DTO only after
 * the closing brace. toJson writes all three keys in a fixed order.
 */
package com.obrevik.smartcity.network.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class DynamicMenuItemDtoJsonAdapter(moshi: Moshi) : JsonAdapter<DynamicMenuItemDto>() {

	/**
	 * The index order matters: selectName returns 0, 1 or 2 for these keys and -1 for any other
	 * name.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "label")

	private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
			"typeId")

	private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
			"menuLabel")

	override fun toString(): String = buildString(40) {
		append("GeneratedJsonAdapter(").append("DynamicMenuItemDto").append(')')
	}

	override fun fromJson(reader: JsonReader): DynamicMenuItemDto {
		var typeId: String? = null
		var menuName: String? = null
		var menuLabel: String? = null

		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				// An explicit null for id or name throws at once. A key that never appears throws
				// later, when the DTO is built.
				0 -> typeId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("typeId",
						"id", reader)
				1 -> menuName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("menuName",
						"name", reader)
				// label accepts an explicit null, and stays null if the key is absent.
				2 -> menuLabel = nullableStringAdapter.fromJson(reader)
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		return DynamicMenuItemDto(
				typeId = typeId ?: throw Util.missingProperty("typeId", "id", reader),
				menuName = menuName ?: throw Util.missingProperty("menuName", "name", reader),
				menuLabel
		)
	}

	override fun toJson(writer: JsonWriter, value_: DynamicMenuItemDto?) {
		// A null input is rejected rather than written as JSON null.
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("id")
		stringAdapter.toJson(writer, value_.typeId)
		writer.name("name")
		stringAdapter.toJson(writer, value_.menuName)
		writer.name("label")
		nullableStringAdapter.toJson(writer, value_.menuLabel)
		writer.endObject()
	}
}
