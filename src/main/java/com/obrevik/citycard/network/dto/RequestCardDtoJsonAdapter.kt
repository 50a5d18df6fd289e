/*
 * Converts RequestCardDto to and from Moshi JSON objects, field by field, under the 23 key names
 * in options. Reading gathers each value into its own local variable, so keys may come in any
 * order, and builds the DTO only after the object closes. Required fields throw when they are null
 * or absent. nameDay, maidenName, phone, building, floor, door, comment and cardNumber may be null
 * or missing. Values are handed to per-type adapters that are fetched once from the shared Moshi
 * instance when this adapter is built, and writing emits the keys in one fixed order.
 */
package com.obrevik.citycard.network.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Date
import okhttp3.MultipartBody

class RequestCardDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RequestCardDto>() {
    /**
     * The position of each name is the number selectName returns, so the when branches in fromJson
     * depend on this exact order. Inserting a name before "birthDate" would shift it to 4, and
     * birthDate would then be read as birthPlace with the String adapter.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "firstName",
            "lastName",
            "gender",
            "birthDate",
            "birthPlace",
            "nameDay",
            "motherName",
            "maidenName",
            "email",
            "mobile",
            "phone",
            "city",
            "zipCode",
            "street",
            "houseNumber",
            "building",
            "floor",
            "door",
            "comment",
            "applicationType",
            "frontImage",
            "backImage",
            "cardNumber",
        )

    /**
     * One instance serves every required String field. The last argument only labels the lookup in
     * Moshi's diagnostics, which is why it says firstName even when reading city.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "firstName"
        )

    /**
     * Looked up in a property initializer, so a Moshi instance unable to supply a Date adapter
     * fails when this adapter is constructed, not on the first parse; the accepted date format is
     * whatever that adapter defines.
     */
    private val dateAdapter: JsonAdapter<Date> =
        moshi.adapter(
            Date::class.java, emptySet(),
            "birthDate"
        )

    /**
     * The same String lookup as stringAdapter, but typed String? so the eight optional fields can
     * store a JSON null instead of rejecting it.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "nameDay")

    /**
     * Used for both frontImage and backImage; like dateAdapter, it is resolved when this adapter
     * is constructed.
     */
    private val partAdapter: JsonAdapter<MultipartBody.Part> =
        moshi.adapter(MultipartBody.Part::class.java, emptySet(), "frontImage")

    /**
     * Reads exactly one JSON object. A key that appears twice simply overwrites the earlier value,
     * because each branch reassigns its variable.
     */
    override fun fromJson(reader: JsonReader): RequestCardDto {

        // Null means "not seen yet". Required fields reject a JSON null while reading, so after
        // the loop a null required local can only mean its key was absent.
        var firstName: String? = null
        var lastName: String? = null
        var gender: String? = null
        var birthDate: Date? = null
        var birthPlace: String? = null
        var nameDay: String? = null
        var motherName: String? = null
        var maidenName: String? = null
        var email: String? = null
        var mobile: String? = null
        var phone: String? = null
        var city: String? = null
        var zipCode: String? = null
        var street: String? = null
        var houseNumber: String? = null
        var building: String? = null
        var floor: String? = null
        var door: String? = null
        var comment: String? = null
        var applicationType: String? = null
        var frontImage: MultipartBody.Part? = null
        var backImage: MultipartBody.Part? = null
        var cardNumber: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys yield -1, and every other result is an index into options.
            when (reader.selectName(options)) {
                // A required key present with JSON null fails here, with an exception naming the
                // property and the reader's current path, rather than later as a missing property.
                0 -> firstName = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "firstName",
                        "firstName",
                        reader
                    )

                1 -> lastName = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "lastName",
                        "lastName",
                        reader
                    )

                2 -> gender = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "gender",
                        "gender",
                        reader
                    )

                3 -> birthDate = dateAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "birthDate",
                        "birthDate",
                        reader
                    )

                4 -> birthPlace = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "birthPlace",
                        "birthPlace",
                        reader
                    )

                // For optional fields, an explicit null and an absent key both end up as null in
                // the DTO.
                5 -> nameDay = nullableStringAdapter.fromJson(reader)
                6 -> motherName = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "motherName",
                        "motherName",
                        reader
                    )

                7 -> maidenName = nullableStringAdapter.fromJson(reader)
                8 -> email = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "email",
                        "email",
                        reader
                    )

                9 -> mobile = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "mobile",
                        "mobile",
                        reader
                    )

                10 -> phone = nullableStringAdapter.fromJson(reader)

                11 -> city = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "city",
                        "city",
                        reader
                    )

                12 -> zipCode = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "zipCode",
                        "zipCode",
                        reader
                    )

                13 -> street = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "street",
                        "street",
                        reader
                    )

                14 -> houseNumber = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "houseNumber",
                        "houseNumber",
                        reader
                    )

                15 -> building = nullableStringAdapter.fromJson(reader)
                16 -> floor = nullableStringAdapter.fromJson(reader)
                17 -> door = nullableStringAdapter.fromJson(reader)
                18 -> comment = nullableStringAdapter.fromJson(reader)
                19 -> applicationType = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "applicationType",
                        "applicationType",
                        reader
                    )

                // Images go through partAdapter, so their JSON shape is defined entirely by that
                // adapter.
                20 -> frontImage = partAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "frontImage",
                        "frontImage",
                        reader
                    )

                21 -> backImage = partAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "backImage",
                        "backImage",
                        reader
                    )

                22 -> cardNumber = nullableStringAdapter.fromJson(reader)

                -1 -> {
                    // Both the name and its whole value, including nested objects or arrays, are
                    // consumed so extra keys are ignored instead of failing the parse.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Arguments are positional and must match the RequestCardDto constructor order. The elvis
        // checks run in this order, so {"firstName":"A"} passes firstName and then throws
        // missingProperty for lastName, the first absent required key.
        return RequestCardDto(
            firstName
                ?: throw Util.missingProperty("firstName",
                    "firstName", reader),
            lastName
                ?: throw Util.missingProperty("lastName",
                    "lastName", reader),
            gender
                ?: throw Util.missingProperty("gender",
                    "gender", reader),
            birthDate
                ?: throw Util.missingProperty("birthDate",
                    "birthDate", reader),
            birthPlace
                ?: throw Util.missingProperty("birthPlace",
                    "birthPlace", reader),
            nameDay,
            motherName ?: throw Util.missingProperty(
                "motherName", "motherName", reader),
            maidenName,
            email
                ?: throw Util.missingProperty("email",
                    "email", reader),
            mobile
                ?: throw Util.missingProperty("mobile",
                    "mobile", reader),
            phone,
            city
                ?: throw Util.missingProperty("city",
                    "city", reader),
            zipCode ?: throw Util.missingProperty(
                "zipCode", "zipCode", reader),
            street
                ?: throw Util.missingProperty("street",
                    "street", reader),
            houseNumber ?: throw Util.missingProperty(
                "houseNumber", "houseNumber", reader),
            building,
            floor,
            door,
            comment,
            applicationType
                ?: throw Util.missingProperty("applicationType",
                    "applicationType", reader),
            frontImage
                ?: throw Util.missingProperty("frontImage",
                    "frontImage", reader),
            backImage
                ?: throw Util.missingProperty("backImage",
                    "backImage", reader),
            cardNumber)
    }

    /**
     * A null DTO is refused; callers that need to write null must wrap this adapter with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: RequestCardDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order and spelling as options, so output from toJson can be
        // read back by fromJson.
        writer.beginObject()
        writer.name("firstName")
        stringAdapter.toJson(writer, value.firstName)
        writer.name("lastName")
        stringAdapter.toJson(writer, value.lastName)
        writer.name("gender")
        stringAdapter.toJson(writer, value.gender)
        writer.name("birthDate")
        dateAdapter.toJson(writer, value.birthDate)
        writer.name("birthPlace")
        stringAdapter.toJson(writer, value.birthPlace)
        writer.name("nameDay")
        nullableStringAdapter.toJson(writer, value.nameDay)
        writer.name("motherName")
        stringAdapter.toJson(writer, value.motherName)
        writer.name("maidenName")
        nullableStringAdapter.toJson(writer, value.maidenName)
        writer.name("email")
        stringAdapter.toJson(writer, value.email)
        writer.name("mobile")
        stringAdapter.toJson(writer, value.mobile)
        writer.name("phone")
        nullableStringAdapter.toJson(writer, value.phone)
        writer.name("city")
        stringAdapter.toJson(writer, value.city)
        writer.name("zipCode")
        stringAdapter.toJson(writer, value.zipCode)
        writer.name("street")
        stringAdapter.toJson(writer, value.street)
        writer.name("houseNumber")
        stringAdapter.toJson(writer, value.houseNumber)
        writer.name("building")
        nullableStringAdapter.toJson(writer, value.building)
        writer.name("floor")
        nullableStringAdapter.toJson(writer, value.floor)
        writer.name("door")
        nullableStringAdapter.toJson(writer, value.door)
        writer.name("comment")
        nullableStringAdapter.toJson(writer, value.comment)
        writer.name("applicationType")
        stringAdapter.toJson(writer, value.applicationType)
        writer.name("frontImage")
        partAdapter.toJson(writer, value.frontImage)
        writer.name("backImage")
        partAdapter.toJson(writer, value.backImage)
        writer.name("cardNumber")
        nullableStringAdapter.toJson(writer, value.cardNumber)
        writer.endObject()
    }

    /**
     * The capacity 36 equals the output length: 21 characters of prefix, 14 for the type name and
     * 1 for the closing parenthesis.
     */
    override fun toString(): String =
        buildString(36) { append("GeneratedJsonAdapter(").append("RequestCardDto").append(')') }
}
