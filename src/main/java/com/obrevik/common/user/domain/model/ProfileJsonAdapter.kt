/*
 * Converts between Profile objects and JSON objects using Moshi. fromJson reads keys in any order
 * into local variables and hands each value to a per-type adapter obtained from the Moshi
 * instance. It also tracks, in the bitmask mask0, which of the eight keys from birthName to status
 * were read. If all eight were read it calls the Profile constructor directly; otherwise it calls
 * Kotlin's defaults constructor by reflection, which fills every parameter whose bit is still set
 * from its default. toJson writes all twelve keys in a fixed order.
 */
package com.obrevik.common.user.domain.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ProfileJsonAdapter(moshi: Moshi) : JsonAdapter<Profile>() {
    /**
     * The position of each key here is the index selectName returns, and the when branches below
     * match on those indices, so reordering this list means renumbering the branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("firstName", "lastName", "address", "avatarGuid", "birthName", "motherName", "birthDay", "nameDay", "birthPlace", "gender", "phone", "status")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "firstName")
    private val nullableAddressAdapter: JsonAdapter<Address?> = moshi.adapter(Address::class.java, emptySet(), "address")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "avatarGuid")
    private val nullableProfileStatusAdapter: JsonAdapter<ProfileStatus?> = moshi.adapter(ProfileStatus::class.java, emptySet(), "status")

    /**
     * Caches the reflectively looked-up defaults constructor after its first use on the fallback
     * path of fromJson.
     */
    @Volatile
    private var constructorRef: Constructor<Profile>? = null

    override fun fromJson(reader: JsonReader): Profile {
        reader.beginObject()
        // All bits start set, and each optional key that is read clears its own bit, from 0x10 for
        // birthName (position 4) up to 0x800 for status (position 11).
        var mask0 = -1
        var firstName: String? = null; var lastName: String? = null
        var address: Address? = null; var avatarGuid: String? = null; var birthName: String? = null; var motherName: String? = null
        var birthDay: String? = null; var nameDay: String? = null; var birthPlace: String? = null
        var gender: String? = null; var phone: String? = null; var status: ProfileStatus? = null
        while (reader.hasNext()) {
            // Unknown keys give -1 and are skipped together with their values, and a repeated key
            // overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                // An explicit JSON null for a required name fails here, but an absent key fails
                // only at construction.
                0 -> firstName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("firstName", "firstName", reader)
                1 -> lastName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastName", "lastName", reader)
                // address and avatarGuid clear no mask bit, so a missing key leaves them null.
                2 -> address = nullableAddressAdapter.fromJson(reader)
                3 -> avatarGuid = nullableStringAdapter.fromJson(reader)
                // The bit is cleared even for a JSON null, so an explicit null replaces the
                // constructor default instead of falling back to it.
                4 -> { birthName = nullableStringAdapter.fromJson(reader); mask0 = mask0 and 0x10.inv() }
                5 -> { motherName = nullableStringAdapter.fromJson(reader); mask0 = mask0 and 0x20.inv() }
                6 -> { birthDay = nullableStringAdapter.fromJson(reader); mask0 = mask0 and 0x40.inv() }
                7 -> { nameDay = nullableStringAdapter.fromJson(reader); mask0 = mask0 and 0x80.inv() }
                8 -> { birthPlace = nullableStringAdapter.fromJson(reader); mask0 = mask0 and 0x100.inv() }
                9 -> { gender = nullableStringAdapter.fromJson(reader); mask0 = mask0 and 0x200.inv() }
                10 -> { phone = nullableStringAdapter.fromJson(reader); mask0 = mask0 and 0x400.inv() }
                11 -> { status = nullableProfileStatusAdapter.fromJson(reader); mask0 = mask0 and 0x800.inv() }
            }
        }
        reader.endObject()
        // Every property with a default value was present, so the primary constructor can be used
        if (mask0 == -4081) {
            // -4081 is the inverse of 0xFF0, meaning bits 4 through 11 were all cleared.
            return Profile(firstName = firstName ?: throw Util.missingProperty("firstName", "firstName", reader), lastName = lastName ?: throw Util.missingProperty("lastName", "lastName", reader), address = address, avatarGuid = avatarGuid, birthName = birthName, motherName = motherName, birthDay = birthDay, nameDay = nameDay, birthPlace = birthPlace, gender = gender, phone = phone, status = status)
        }
        // For example, an object holding only firstName, lastName and phone leaves mask0 at -1
        // with 0x400 cleared, which is -1025, so this path runs and every optional property except
        // phone takes its default. The parameter types must match the defaults constructor
        // exactly: the twelve properties, then an int mask, then the marker type.
        val localConstructor: Constructor<Profile> = this.constructorRef ?: Profile::class.java.getDeclaredConstructor(String::class.java, String::class.java, Address::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, ProfileStatus::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // The trailing null fills the marker parameter.
        return localConstructor.newInstance(firstName ?: throw Util.missingProperty("firstName", "firstName", reader), lastName ?: throw Util.missingProperty("lastName", "lastName", reader), address, avatarGuid, birthName, motherName, birthDay, nameDay, birthPlace, gender, phone, status, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: Profile?) {
        // Callers that need to write a null Profile wrap this adapter with nullSafe().
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("firstName"); stringAdapter.toJson(writer, value_.firstName)
        writer.name("lastName"); stringAdapter.toJson(writer, value_.lastName)
        // A null value goes to the writer as JSON null, and whether the key appears in the output
        // depends on the writer's serializeNulls setting.
        writer.name("address"); nullableAddressAdapter.toJson(writer, value_.address)
        writer.name("avatarGuid"); nullableStringAdapter.toJson(writer, value_.avatarGuid)
        writer.name("birthName"); nullableStringAdapter.toJson(writer, value_.birthName)
        writer.name("motherName"); nullableStringAdapter.toJson(writer, value_.motherName)
        writer.name("birthDay"); nullableStringAdapter.toJson(writer, value_.birthDay)
        writer.name("nameDay"); nullableStringAdapter.toJson(writer, value_.nameDay)
        writer.name("birthPlace"); nullableStringAdapter.toJson(writer, value_.birthPlace)
        writer.name("gender"); nullableStringAdapter.toJson(writer, value_.gender)
        writer.name("phone"); nullableStringAdapter.toJson(writer, value_.phone)
        writer.name("status"); nullableProfileStatusAdapter.toJson(writer, value_.status)
        writer.endObject()
    }

    /**
     * The capacity of 29 is the exact length of the result: 21 characters of prefix, 7 of type
     * name and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(29) { append("GeneratedJsonAdapter("); append("Profile"); append(')') }
}
