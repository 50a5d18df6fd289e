/*
 * Converts PlaceDetailsDto to and from JSON by matching object keys against a fixed name table and
 * handing each value to a per-type adapter created once in the constructor. fromJson gathers
 * fields into local nullable variables and builds the DTO only after the whole object is read, so
 * key order in the input does not matter. toJson writes all ten keys in one fixed order using the
 * same adapters.
 */
package com.obrevik.places.network.dto

import com.obrevik.common.network.dto.MediaItemDto
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PlaceDetailsDtoJsonAdapter(moshi: Moshi) : JsonAdapter<PlaceDetailsDto>() {
  /**
   * Each name's position here is its branch number in fromJson's when, so reordering or inserting
   * a key means renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("placeGuid", "address",
      "name", "media", "description", "openingHours", "contacts", "rating", "services",
      "haveACoupon")

  /**
   * The third argument is the property name used for lookup and error messages. This adapter is
   * shared by id and name; a JSON null comes back as null, and fromJson turns that into an error.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  private val nullableAddressDtoAdapter: JsonAdapter<AddressDto?> =
      moshi.adapter(AddressDto::class.java, emptySet(), "address")

  private val nullableListOfMediaItemDtoAdapter: JsonAdapter<List<MediaItemDto>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, MediaItemDto::class.java), emptySet(), "media")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "description")

  private val openingHoursDtoAdapter: JsonAdapter<OpeningHoursDto> =
      moshi.adapter(OpeningHoursDto::class.java, emptySet(), "openingHours")

  private val listOfContactDtoAdapter: JsonAdapter<List<ContactDto>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ContactDto::class.java), emptySet(), "contact")

  private val nullableRatingsDtoAdapter: JsonAdapter<RatingsDto?> =
      moshi.adapter(RatingsDto::class.java, emptySet(), "ratings")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "services")

  /**
   * javaObjectType selects java.lang.Boolean, so a JSON null can be read as null instead of
   * failing as it would for the primitive type.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "hasACoupon")

  /**
   * Unknown keys are skipped, a repeated key keeps its last value, and a required key that holds
   * null or is missing throws.
   */
  override fun fromJson(reader: JsonReader): PlaceDetailsDto {
    var placeGuid: String? = null
    var address: AddressDto? = null
    var name: String? = null
    var media: List<MediaItemDto>? = null
    var description: String? = null
    var openingHours: OpeningHoursDto? = null
    var contacts: List<ContactDto>? = null
    var ratings: RatingsDto? = null
    var services: List<String>? = null
    var hasACoupon: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the index of the key in options, or -1 for any key not in the table.
      when (reader.selectName(options)) {
        -1 -> {
          // Both the unknown name and its value must be consumed, or the next hasNext and
          // selectName calls would read the wrong token.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // unexpectedNull takes the Kotlin property name first and the JSON key second, here id
          // and placeGuid.
          placeGuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "placeGuid", reader)
        }
        1 -> {
          address = nullableAddressDtoAdapter.fromJson(reader)
        }
        2 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        }
        3 -> {
          media = nullableListOfMediaItemDtoAdapter.fromJson(reader)
        }
        4 -> {
          description = nullableStringAdapter.fromJson(reader)
        }
        5 -> {
          openingHours = openingHoursDtoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("openingHours",
              "openingHours", reader)
        }
        6 -> {
          // Unlike in PlaceListItemDto, contacts is required here, so an explicit null fails at
          // once.
          contacts = listOfContactDtoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contact",
              "contacts", reader)
        }
        7 -> ratings = nullableRatingsDtoAdapter.fromJson(reader)
        8 -> {
          services = nullableListOfStringAdapter.fromJson(reader)
        }
        9 -> {
          hasACoupon = nullableBooleanAdapter.fromJson(reader)
        }
      }
    }
    // Required fields are checked only after endObject. A key that never appeared is therefore
    // reported by missingProperty, separately from an explicit null caught in the loop.
    reader.endObject()
    return PlaceDetailsDto(
        id = placeGuid ?: throw Util.missingProperty("id", "placeGuid", reader),
        address = address,
        name = name ?: throw Util.missingProperty("name", "name", reader),
        media = media,
        description = description,
        openingHours = openingHours ?: throw Util.missingProperty("openingHours", "openingHours", reader),
        contact = contacts ?: throw Util.missingProperty("contact", "contacts", reader),
        ratings = ratings,
        services = services,
        hasACoupon = hasACoupon
    )
  }

  /**
   * A null DTO is rejected instead of being written as JSON null.
   */
  override fun toJson(writer: JsonWriter, value: PlaceDetailsDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Key names must match options so that fromJson can read the output back; contact is written
    // as contacts and ratings as rating.
    writer.name("placeGuid")
    stringAdapter.toJson(writer, value.id)
    writer.name("address")
    nullableAddressDtoAdapter.toJson(writer, value.address)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("media")
    nullableListOfMediaItemDtoAdapter.toJson(writer, value.media)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value.description)
    writer.name("openingHours")
    openingHoursDtoAdapter.toJson(writer, value.openingHours)
    writer.name("contacts")
    listOfContactDtoAdapter.toJson(writer, value.contact)
    writer.name("rating")
    nullableRatingsDtoAdapter.toJson(writer, value.ratings)
    writer.name("services")
    nullableListOfStringAdapter.toJson(writer, value.services)
    writer.name("haveACoupon")
    nullableBooleanAdapter.toJson(writer, value.hasACoupon)
    writer.endObject()
  }

  override fun toString(): String {
    // The constructor argument is only the builder's starting capacity and does not limit the
    // result.
    val sb = StringBuilder(37)
    sb.append("GeneratedJsonAdapter(").append("PlaceDetailsDto").append(')')
    return sb.toString()
  }
}
