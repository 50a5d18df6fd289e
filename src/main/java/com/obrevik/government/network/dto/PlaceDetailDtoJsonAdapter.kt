/*
 * Moshi adapter that turns a place-detail JSON object into a PlaceDetailDto and writes one back.
 * Reading walks the object's keys and maps each known key to a slot by its index in options. The
 * matching per-type adapter parses the value into a local variable, and the DTO is built only
 * after the object closes. name, openingHours and contacts are required, the other four may be
 * null or absent. The JSON key previewImageGuid fills the imageGuid property.
 */
package com.obrevik.government.network.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class PlaceDetailDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PlaceDetailDto>() {
  /**
   * The order of these names fixes the indices selectName returns, so the branches 0 to 6 in
   * fromJson depend on it; reordering this list without the branches would put values into the
   * wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name",
      "previewImageGuid", "address", "description", "openingHours", "gallery",
      "contacts")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "name")

  /**
   * Shared by imageGuid and description, since both are nullable strings.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "imageGuid")

  private val nullableAddressDtoAdapter: JsonAdapter<AddressDto?> =
      moshi.adapter(AddressDto::class.java, emptySet(), "address")

  private val openingHoursDtoAdapter: JsonAdapter<OpeningHoursDto> =
      moshi.adapter(OpeningHoursDto::class.java, emptySet(), "openingHours")

  private val nullableListOfGalleryObjectDtoAdapter:
      JsonAdapter<List<GalleryObjectDto>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
      GalleryObjectDto::class.java), emptySet(), "gallery")

  private val listOfContactDtoAdapter: JsonAdapter<List<ContactDto>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      ContactDto::class.java), emptySet(), "contacts")

  override fun toString(): String = "GeneratedJsonAdapter(PlaceDetailDto)"

  override fun fromJson(reader: JsonReader): PlaceDetailDto {
    reader.beginObject()
    var name: String? = null
    var imageGuid: String? = null
    var address: AddressDto? = null
    var description: String? = null
    var openingHours: OpeningHoursDto? = null
    var gallery: List<GalleryObjectDto>? = null
    var contacts: List<ContactDto>? = null
    while (reader.hasNext()) {
      // selectName gives -1 for a key not in options. A repeated known key overwrites the earlier
      // value, so the last one wins.
      when (reader.selectName(options)) {
        // An explicit JSON null fails here with unexpectedNull. A key that is missing entirely
        // fails later with missingProperty: {"name":null} throws at this line, while {} throws
        // when the DTO is built.
        0 -> name = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("name", "name", reader)
        1 -> imageGuid = nullableStringAdapter.fromJson(reader)
        2 -> address = nullableAddressDtoAdapter.fromJson(reader)
        3 -> description = nullableStringAdapter.fromJson(reader)
        4 -> openingHours = openingHoursDtoAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("openingHours", "openingHours", reader)
        5 -> gallery = nullableListOfGalleryObjectDtoAdapter.fromJson(reader)
        6 -> contacts = listOfContactDtoAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("contacts", "contacts", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The three required locals are still null only if their keys never appeared, because an
    // explicit null has already thrown during the loop.
    return PlaceDetailDto(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        imageGuid = imageGuid,
        address = address,
        description = description,
        openingHours = openingHours ?: throw Util.missingProperty("openingHours",
            "openingHours", reader),
        gallery = gallery,
        contacts = contacts ?: throw Util.missingProperty("contacts", "contacts",
            reader)
    )
  }

  /**
   * Rejects a null DTO outright, so callers that may pass null need the nullSafe wrapper named in
   * the message.
   */
  override fun toJson(writer: JsonWriter, value: PlaceDetailDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    // Names follow the same order as options, with imageGuid written back under previewImageGuid.
    // Null optional values go to the writer, which decides by its serializeNulls setting whether
    // they appear.
    writer.name("previewImageGuid")
    nullableStringAdapter.toJson(writer, value.imageGuid)
    writer.name("address")
    nullableAddressDtoAdapter.toJson(writer, value.address)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value.description)
    writer.name("openingHours")
    openingHoursDtoAdapter.toJson(writer, value.openingHours)
    writer.name("gallery")
    nullableListOfGalleryObjectDtoAdapter.toJson(writer, value.gallery)
    writer.name("contacts")
    listOfContactDtoAdapter.toJson(writer, value.contacts)
    writer.endObject()
  }
}
