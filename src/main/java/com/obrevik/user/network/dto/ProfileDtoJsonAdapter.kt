/*
 * Reads and writes ProfileDto as a JSON object under the @Json key names, e.g. "picture" for
 * profilePictureGuid and "id" for userId. fromJson walks the object once, matches each key against
 * options by position and passes the value to one of four per-type adapters held in fields. It
 * then builds the result through the primary constructor, or through the Kotlin default-argument
 * constructor found by reflection and cached in constructorRef when status never appeared. toJson
 * writes every property back under the same keys in declaration order, sharing the same adapters.
 */
package com.obrevik.user.network.dto

import com.obrevik.common.user.domain.model.ProfileStatus
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Moshi JsonAdapter for [ProfileDto].
 */
internal class ProfileDtoJsonAdapter(moshi: Moshi) : JsonAdapter<ProfileDto>() {

    /**
     * Positions here are the indices selectName returns, so each branch number in fromJson must
     * match its key; adding or reordering a key means renumbering both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "email", "firstName", "lastName", "birthName", "picture", "motherName",
        "birthDate", "nameDay", "birthPlace", "gender", "phoneNumber", "id",
        "contactDetails", "status"
    )

    /**
     * The third argument is the field name Moshi puts in error messages; both String adapters
     * cover the same Java type and return null for a JSON null, which is why required fields are
     * checked after reading.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "email")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "birthName")
    private val nullableProfileAddressDtoAdapter: JsonAdapter<ProfileAddressDto?> =
        moshi.adapter(ProfileAddressDto::class.java, emptySet(), "address")
    private val nullableProfileStatusAdapter: JsonAdapter<ProfileStatus?> =
        moshi.adapter(ProfileStatus::class.java, emptySet(), "status")

    @Volatile private var constructorRef: Constructor<ProfileDto>? = null

    /**
     * Expects the reader at the start of an object; a key seen twice keeps its last value, and
     * keys absent from options are skipped rather than rejected.
     */
    override fun fromJson(reader: JsonReader): ProfileDto? {
        reader.beginObject()
        var mask = 0xffff_ffff.toInt() // all bits set; the bit of the defaulted property is cleared once it is read
        var email: String? = null
        var firstName: String? = null
        var lastName: String? = null
        var birthName: String? = null
        var profilePictureGuid: String? = null
        var motherName: String? = null
        var birthDay: String? = null
        var nameDay: String? = null
        var birthPlace: String? = null
        var gender: String? = null
        var phone: String? = null
        var userId: String? = null
        var address: ProfileAddressDto? = null
        var status: ProfileStatus? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    email = stringAdapter.fromJson(reader)
                    // An explicit JSON null for a required key fails here, while a key that is
                    // absent fails only after the loop, through missingProperty.
                    if (email == null) throw Util.unexpectedNull("email", "email", reader)
                }
                1 -> {
                    firstName = stringAdapter.fromJson(reader)
                    if (firstName == null) throw Util.unexpectedNull("firstName", "firstName", reader)
                }
                2 -> {
                    lastName = stringAdapter.fromJson(reader)
                    if (lastName == null) throw Util.unexpectedNull("lastName", "lastName", reader)
                }
                3 -> birthName = nullableStringAdapter.fromJson(reader)
                4 -> profilePictureGuid = nullableStringAdapter.fromJson(reader)
                5 -> motherName = nullableStringAdapter.fromJson(reader)
                6 -> birthDay = nullableStringAdapter.fromJson(reader)
                7 -> nameDay = nullableStringAdapter.fromJson(reader)
                8 -> birthPlace = nullableStringAdapter.fromJson(reader)
                9 -> gender = nullableStringAdapter.fromJson(reader)
                10 -> phone = nullableStringAdapter.fromJson(reader)
                11 -> {
                    userId = stringAdapter.fromJson(reader)
                    // The Kotlin name and the JSON key differ here, so the error reports both
                    // userId and id.
                    if (userId == null) throw Util.unexpectedNull("userId", "id", reader)
                }
                12 -> address = nullableProfileAddressDtoAdapter.fromJson(reader)
                13 -> {
                    status = nullableProfileStatusAdapter.fromJson(reader)
                    // Clearing bit 13 marks status as supplied even when its value is null; -1 and
                    // not 0x2000 gives -8193.
                    mask = mask and 0x2000.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -8193 means status was present, so the plain constructor takes the values directly; e.g.
        // {"email":"a","firstName":"b","lastName":"c","id":"d","status":null} takes this path.
        if (mask == -8193) {
            return ProfileDto(
                email = email ?: throw Util.missingProperty("email", "email", reader),
                firstName = firstName ?: throw Util.missingProperty("firstName", "firstName", reader),
                lastName = lastName ?: throw Util.missingProperty("lastName", "lastName", reader),
                birthName = birthName,
                profilePictureGuid = profilePictureGuid,
                motherName = motherName,
                birthDay = birthDay,
                nameDay = nameDay,
                birthPlace = birthPlace,
                gender = gender,
                phone = phone,
                userId = userId ?: throw Util.missingProperty("userId", "id", reader),
                address = address,
                status = status
            )
        } else {
            // Reached when status was absent and mask is still -1; the set bit tells the
            // default-argument constructor to use status's default instead of args[13].
            var localConstructor = this.constructorRef
            if (localConstructor == null) {
                // The parameter list is the 14 property types in declaration order, then the Int
                // bitmask and the marker type of Kotlin default-argument constructors; any change
                // to ProfileDto's properties must be mirrored here.
                localConstructor = ProfileDto::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    ProfileAddressDto::class.java, ProfileStatus::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                this.constructorRef = localConstructor
            }
            // Sixteen slots: the 14 property values, then the mask at index 14 and null for the
            // marker parameter at 15.
            val args = arrayOfNulls<Any>(16)
            args[0] = email ?: throw Util.missingProperty("email", "email", reader)
            args[1] = firstName ?: throw Util.missingProperty("firstName", "firstName", reader)
            args[2] = lastName ?: throw Util.missingProperty("lastName", "lastName", reader)
            args[3] = birthName
            args[4] = profilePictureGuid
            args[5] = motherName
            args[6] = birthDay
            args[7] = nameDay
            args[8] = birthPlace
            args[9] = gender
            args[10] = phone
            args[11] = userId ?: throw Util.missingProperty("userId", "id", reader)
            args[12] = address
            args[13] = status
            args[14] = mask
            args[15] = null
            // Constructor.newInstance wraps any exception thrown inside the constructor in an
            // InvocationTargetException.
            return localConstructor!!.newInstance(*args)
        }
    }

    /**
     * Writes keys in declaration order whatever order they were read in; a null ProfileDto is
     * rejected, so callers that may pass null need the nullSafe wrapper named in the message.
     */
    override fun toJson(writer: JsonWriter, value_: ProfileDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("email")
            stringAdapter.toJson(writer, value_.email)
            writer.name("firstName")
            stringAdapter.toJson(writer, value_.firstName)
            writer.name("lastName")
            stringAdapter.toJson(writer, value_.lastName)
            writer.name("birthName")
            nullableStringAdapter.toJson(writer, value_.birthName)
            writer.name("picture")
            nullableStringAdapter.toJson(writer, value_.profilePictureGuid)
            writer.name("motherName")
            nullableStringAdapter.toJson(writer, value_.motherName)
            writer.name("birthDate")
            nullableStringAdapter.toJson(writer, value_.birthDay)
            writer.name("nameDay")
            nullableStringAdapter.toJson(writer, value_.nameDay)
            writer.name("birthPlace")
            nullableStringAdapter.toJson(writer, value_.birthPlace)
            writer.name("gender")
            nullableStringAdapter.toJson(writer, value_.gender)
            writer.name("phoneNumber")
            nullableStringAdapter.toJson(writer, value_.phone)
            writer.name("id")
            stringAdapter.toJson(writer, value_.userId)
            writer.name("contactDetails")
            nullableProfileAddressDtoAdapter.toJson(writer, value_.address)
            writer.name("status")
            nullableProfileStatusAdapter.toJson(writer, value_.status)
            writer.endObject()
        }
    }

    /**
     * Returns a fixed label naming ProfileDto that does not depend on any instance state.
     */
    override fun toString(): String {
        val sb = StringBuilder(32)
        sb.append("GeneratedJsonAdapter(").append("ProfileDto").append(')')
        return sb.toString()
    }
}
