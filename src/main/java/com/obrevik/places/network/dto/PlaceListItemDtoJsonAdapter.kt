/*
 * Reads and writes one place list entry as a JSON object with Moshi, mapping ten wire keys onto
 * PlaceListItemDto properties, several of which have different names: placeGuid becomes id, rating
 * becomes ratings, contacts becomes contact, open becomes isOpen and haveACoupon becomes
 * hasACoupon. fromJson walks the object's keys once and stores each value in a local, then builds
 * the DTO after the closing brace, so key order in the input does not matter. Only placeGuid and
 * name are required, and every other property comes out null whether its key is absent or holds
 * null. toJson writes the same ten keys back in a fixed order.
 */
package com.obrevik.places.network.dto

import com.obrevik.common.network.dto.MediaItemDto
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PlaceListItemDtoJsonAdapter(moshi: Moshi) : JsonAdapter<PlaceListItemDto>() {
    /**
     * selectName returns a key's position in this list, and fromJson switches on that position, so
     * a new key must be appended here with a matching branch; reordering the list would send
     * values into the wrong properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "placeGuid",
        "address",
        "name",
        "media",
        "rating",
        "distanceInKm",
        "services",
        "contacts",
        "open",
        "haveACoupon"
    )

    /**
     * The last argument of each moshi.adapter call is only a label for error reporting and does
     * not choose which JSON key is read; this one String adapter serves both placeGuid and name.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "id")

    private val addressAdapter: JsonAdapter<AddressDto?> =
        moshi.adapter(AddressDto::class.java, emptySet(), "address")

    private val mediaAdapter: JsonAdapter<List<MediaItemDto>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, MediaItemDto::class.java),
            emptySet(), "media")

    private val ratingsAdapter: JsonAdapter<RatingsDto?> =
        moshi.adapter(com.obrevik.places.network.dto.RatingsDto::class.java, emptySet(), "ratings")

    /**
     * distanceInKm is left untyped, so Moshi's object adapter hands back a number as a Double, a
     * string as a String and an object or array as a Map or List, and callers must check which one
     * they got.
     */
    private val anyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java,
        emptySet(), "distanceInKm")

    private val servicesAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "services")

    private val contactsAdapter: JsonAdapter<List<ContactDto>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ContactDto::class.java),
            emptySet(), "contact")

    /**
     * One Boolean adapter serves both open and haveACoupon.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isOpen")

    override fun fromJson(reader: JsonReader): PlaceListItemDto {
        reader.beginObject()
        var id: String? = null
        var address: AddressDto? = null
        var name: String? = null
        var media: List<MediaItemDto>? = null
        var rating: RatingsDto? = null
        var distanceKm: Any? = null
        var services: List<String>? = null
        var contacts: List<ContactDto>? = null
        var isOpen: Boolean? = null
        var haveCoupon: Boolean? = null
        while (reader.hasNext()) {
            // If a key appears twice, the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                // A JSON null for placeGuid throws at once and names the key, while a missing
                // placeGuid is caught later, at the return.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
                    "placeGuid", reader)
                1 -> address = addressAdapter.fromJson(reader)
                2 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                    "name", reader)
                3 -> media = mediaAdapter.fromJson(reader)
                4 -> rating = ratingsAdapter.fromJson(reader)
                5 -> distanceKm = anyAdapter.fromJson(reader)
                6 -> services = servicesAdapter.fromJson(reader)
                7 -> contacts = contactsAdapter.fromJson(reader)
                8 -> isOpen = booleanAdapter.fromJson(reader)
                9 -> haveCoupon = booleanAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The missing-key checks run only here, after endObject, so an object without placeGuid or
        // name is still read to its end before missingProperty throws.
        return PlaceListItemDto(
            id = id ?: throw Util.missingProperty("id", "placeGuid", reader),
            address = address,
            name = name ?: throw Util.missingProperty("name", "name", reader),
            media = media,
            ratings = rating,
            distanceInKm = distanceKm,
            services = services,
            contact = contacts,
            isOpen = isOpen,
            hasACoupon = haveCoupon
        )
    }

    /**
     * Null properties still go to their adapters, which write a JSON null, and whether that name
     * and null pair appears in the output depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: PlaceListItemDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("placeGuid")
        stringAdapter.toJson(writer, value.id)
        writer.name("address")
        addressAdapter.toJson(writer, value.address)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("media")
        mediaAdapter.toJson(writer, value.media)
        writer.name("rating")
        ratingsAdapter.toJson(writer, value.ratings)
        writer.name("distanceInKm")
        anyAdapter.toJson(writer, value.distanceInKm)
        writer.name("services")
        servicesAdapter.toJson(writer, value.services)
        writer.name("contacts")
        contactsAdapter.toJson(writer, value.contact)
        writer.name("open")
        booleanAdapter.toJson(writer, value.isOpen)
        writer.name("haveACoupon")
        booleanAdapter.toJson(writer, value.hasACoupon)
        writer.endObject()
    }

    /**
     * Capacity 38 is the exact length of the result: 21 characters of prefix, 16 for the type name
     * and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("PlaceListItemDto").append(')')
    }
}
