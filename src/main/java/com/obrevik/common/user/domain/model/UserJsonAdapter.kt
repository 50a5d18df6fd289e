/*
 * Reads and writes a User as a JSON object with the keys email, externalId, profile and
 * permissionList. fromJson matches each key by its position in the options table and hands the
 * value to the adapter for its type. It then builds the User through the primary constructor when
 * permissionList appeared. Otherwise it uses a reflected default-argument constructor that is
 * cached in constructorRef. toJson writes the four names in a fixed order, each through the same
 * per-type adapters.
 */
package com.obrevik.common.user.domain.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UserJsonAdapter(
  moshi: Moshi
) : JsonAdapter<User>() {
  /**
   * Each name's position here is the branch number selectName returns in fromJson, so reordering
   * this list would assign values to the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("email", "externalId", "profile",
      "permissionList")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "email")

  private val profileAdapter: JsonAdapter<Profile> = moshi.adapter(Profile::class.java, emptySet(),
      "profile")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "permissionList")

  /**
   * Filled on first use; Volatile makes a constructor stored by one thread visible to others, and
   * a race between threads only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<User>? = null

  override fun fromJson(reader: JsonReader): User {
    var email: String? = null
    var externalId: String? = null
    var profile: Profile? = null
    var permissionList: List<String>? = null
    // Bit 3 tracks permissionList: a set bit means the parameter is still missing. Reading that
    // key clears it, leaving mask at ~8, the value the later check compares against.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A required key given an explicit JSON null throws at once; a key that is absent is
        // caught only after the object ends.
        0 -> email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email", "email",
            reader)
        1 -> externalId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("externalId",
            "externalId", reader)
        2 -> profile = profileAdapter.fromJson(reader) ?: throw Util.unexpectedNull("profile",
            "profile", reader)
        3 -> {
          // An explicit null still counts as present, so the bit is cleared and null is passed on
          // rather than the default.
          permissionList = nullableListOfStringAdapter.fromJson(reader)
          // Mark the defaulted parameter as present
          mask = mask and (1 shl 3).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required fields are checked in both branches, so a missing email, externalId or profile
    // throws whichever path runs.
    if (mask == (1 shl 3).inv()) {
      // Every defaulted parameter was present, call the constructor directly
      return User(
          email = email ?: throw Util.missingProperty("email", "email", reader),
          externalId = externalId ?: throw Util.missingProperty("externalId", "externalId", reader),
          profile = profile ?: throw Util.missingProperty("profile", "profile", reader),
          permissionList = permissionList
      )
    } else {
      // Go through the synthetic constructor so missing parameters get their defaults
      val localConstructor: Constructor<User> = this.constructorRef
          ?: User::class.java.getDeclaredConstructor(String::class.java, String::class.java,
              Profile::class.java, List::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Bits still set in mask tell the synthetic constructor which arguments to replace with
      // their declared defaults, so permissionList here is only a placeholder.
      return localConstructor.newInstance(
          email ?: throw Util.missingProperty("email", "email", reader),
          externalId ?: throw Util.missingProperty("externalId", "externalId", reader),
          profile ?: throw Util.missingProperty("profile", "profile", reader),
          permissionList,
          mask,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: User?) {
    if (value == null) {
      // Null values are rejected instead of written; callers needing null output must wrap this
      // adapter with nullSafe.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("email")
    stringAdapter.toJson(writer, value.email)
    writer.name("externalId")
    stringAdapter.toJson(writer, value.externalId)
    writer.name("profile")
    profileAdapter.toJson(writer, value.profile)
    writer.name("permissionList")
    nullableListOfStringAdapter.toJson(writer, value.permissionList)
    writer.endObject()
  }

  /**
   * The capacity of 26 equals the length of the text built here.
   */
  override fun toString(): String = buildString(26) {
      append("GeneratedJsonAdapter(").append("User").append(')') }
}
