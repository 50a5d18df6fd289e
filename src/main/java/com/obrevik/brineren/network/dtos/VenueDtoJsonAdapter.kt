/*
 * Converts between a JSON object and VenueDto with Moshi, using 21 fixed keys. fromJson reads the
 * object in one pass, matching each key to its position in the options table, hands the value to
 * one of five shared type adapters, and stores the result in a nullable local. Only after the
 * closing brace does it build the VenueDto, so a missing key is detected at the end. toJson writes
 * the same 21 keys in the same order. The adapters are built once in the constructor and reused on
 * every call.
 */
package com.obrevik.brineren.network.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class VenueDtoJsonAdapter(moshi: Moshi) : JsonAdapter<VenueDto>() {

  /**
   * Order matters: selectName returns the index of the matched key in this list, and the when
   * branches in fromJson depend on those indices. For example, "lat" is index 5, which fills
   * latitude. Inserting a key mid-list shifts every index after it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "id",
      "name",
      "name_url",
      "city",
      "cnt",
      "lat",
      "lng",
      "SystemType",
      "images",
      "originalImages",
      "imageLarge",
      "country",
      "address",
      "zip",
      "sortOrder",
      "fixed",
      "sortOrderFixed",
      "FavoriteCount",
      "WatchedCount",
      "IsFavorite",
      "IsWatched"
  )

  /**
   * This one adapter serves all seven int keys (id, cnt, SystemType, sortOrder, sortOrderFixed,
   * FavoriteCount, WatchedCount). The last argument is only a label, which is why it reads "id".
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  /**
   * Shared by both "lat" and "lng", even though its label says latitude.
   */
  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType,
      emptySet(), "latitude")

  /**
   * Because of erasure, the element type is supplied through Types.newParameterizedType. The
   * adapter is shared by "images" and "originalImages".
   */
  private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(
      Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "images")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "fixed")

  /**
   * Returns a constant label. The 30 is only the initial buffer capacity.
   */
  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("VenueDto").append(')') }

  override fun fromJson(reader: JsonReader): VenueDto {
    // Each local stays null until its key is read, so null means "not seen". If a key appears
    // twice, the later value overwrites the earlier one.
    var id: Int? = null
    var name: String? = null
    var nameUrl: String? = null
    var city: String? = null
    var eventCount: Int? = null
    var latitude: Float? = null
    var longitude: Float? = null
    var systemType: Int? = null
    var images: List<String>? = null
    var originalImages: List<String>? = null
    var imageLarge: String? = null
    var country: String? = null
    var address: String? = null
    var zip: String? = null
    var sortOrder: Int? = null
    var fixed: Boolean? = null
    var sortOrderFixed: Int? = null
    var favoriteCount: Int? = null
    var watchedCount: Int? = null
    var isFavorite: Boolean? = null
    var isWatched: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for any key not in options. That branch skips both the name and its
      // value, so extra server fields are ignored.
      when (reader.selectName(this.options)) {
        // An explicit JSON null is rejected at once. unexpectedNull names both the Kotlin property
        // and the JSON key, which differ for keys such as "cnt" and "name_url".
        0 -> id = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> name = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        2 -> nameUrl = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nameUrl", "name_url", reader)
        3 -> city = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("city", "city", reader)
        // The JSON key "cnt" fills eventCount.
        4 -> eventCount = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("eventCount", "cnt", reader)
        5 -> latitude = this.floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("latitude", "lat", reader)
        6 -> longitude = this.floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("longitude", "lng", reader)
        7 -> systemType = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("systemType", "SystemType", reader)
        8 -> images = this.listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("images", "images", reader)
         9 -> originalImages = this.listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("originalImages", "originalImages", reader)
        10 -> imageLarge = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageLarge", "imageLarge", reader)
        11 -> country = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("country", "country", reader)
        12 -> address = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("address", "address", reader)
        13 -> zip = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("zip", "zip", reader)
        14 -> sortOrder = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sortOrder", "sortOrder", reader)
        // The JSON key "fixed" fills the local fixed, which is later passed as isFixed.
        15 -> fixed = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fixed", "fixed", reader)
        16 -> sortOrderFixed = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sortOrderFixed", "sortOrderFixed", reader)
        17 -> favoriteCount = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("favoriteCount", "FavoriteCount", reader)
        18 -> watchedCount = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("watchedCount", "WatchedCount", reader)
        19 -> isFavorite = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isFavorite", "IsFavorite", reader)
        20 -> isWatched = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isWatched", "IsWatched", reader)
        -1 -> { reader.skipName(); reader.skipValue() }
      }
    }
    // Consumes the closing brace. This must happen before construction so the reader is left
    // positioned after this object.
    reader.endObject()
    // Any key never seen throws missingProperty. The checks run in argument order, so if both
    // "zip" and "IsWatched" are absent, the error reports zip.
    return VenueDto(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        nameUrl = nameUrl ?: throw Util.missingProperty("nameUrl", "name_url", reader),
        city = city ?: throw Util.missingProperty("city", "city", reader),
        eventCount = eventCount ?: throw Util.missingProperty("eventCount", "cnt", reader),
        latitude = latitude ?: throw Util.missingProperty("latitude", "lat", reader),
        longitude = longitude ?: throw Util.missingProperty("longitude", "lng", reader),
        systemType = systemType ?: throw Util.missingProperty("systemType", "SystemType", reader),
        images = images ?: throw Util.missingProperty("images", "images", reader),
        originalImages = originalImages ?: throw Util.missingProperty("originalImages", "originalImages", reader),
        imageLarge = imageLarge ?: throw Util.missingProperty("imageLarge", "imageLarge", reader),
        country = country ?: throw Util.missingProperty("country", "country", reader),
        address = address ?: throw Util.missingProperty("address", "address", reader),
        zip = zip ?: throw Util.missingProperty("zip", "zip", reader),
        sortOrder = sortOrder ?: throw Util.missingProperty("sortOrder", "sortOrder", reader),
        isFixed = fixed ?: throw Util.missingProperty("fixed", "fixed", reader),
        sortOrderFixed = sortOrderFixed ?: throw Util.missingProperty("sortOrderFixed", "sortOrderFixed", reader),
        favoriteCount = favoriteCount ?: throw Util.missingProperty("favoriteCount", "FavoriteCount", reader),
        watchedCount = watchedCount ?: throw Util.missingProperty("watchedCount", "WatchedCount", reader),
        isFavorite = isFavorite ?: throw Util.missingProperty("isFavorite", "IsFavorite", reader),
        isWatched = isWatched ?: throw Util.missingProperty("isWatched", "IsWatched", reader)
    )
  }

  /**
   * A null value is refused instead of written as JSON null. Callers needing null must wrap this
   * adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value: VenueDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Writes every field unconditionally, under the same JSON names that fromJson expects. Output
    // from this method therefore parses back into an equal set of values.
    writer.beginObject()
    writer.name("id")
    this.intAdapter.toJson(writer, value.id)
    writer.name("name")
    this.stringAdapter.toJson(writer, value.name)
    writer.name("name_url")
    this.stringAdapter.toJson(writer, value.nameUrl)
    writer.name("city")
    this.stringAdapter.toJson(writer, value.city)
    writer.name("cnt")
    this.intAdapter.toJson(writer, value.eventCount)
    writer.name("lat")
    this.floatAdapter.toJson(writer, value.latitude)
    writer.name("lng")
    this.floatAdapter.toJson(writer, value.longitude)
    writer.name("SystemType")
    this.intAdapter.toJson(writer, value.systemType)
    writer.name("images")
    this.listOfStringAdapter.toJson(writer, value.images)
    writer.name("originalImages")
    this.listOfStringAdapter.toJson(writer, value.originalImages)
    writer.name("imageLarge")
    this.stringAdapter.toJson(writer, value.imageLarge)
    writer.name("country")
    this.stringAdapter.toJson(writer, value.country)
    writer.name("address")
    this.stringAdapter.toJson(writer, value.address)
    writer.name("zip")
    this.stringAdapter.toJson(writer, value.zip)
    writer.name("sortOrder")
    this.intAdapter.toJson(writer, value.sortOrder)
    // The property isFixed is written under the JSON key "fixed", mirroring branch 15 in fromJson.
    writer.name("fixed")
    this.booleanAdapter.toJson(writer, value.isFixed)
    writer.name("sortOrderFixed")
    this.intAdapter.toJson(writer, value.sortOrderFixed)
    writer.name("FavoriteCount")
    this.intAdapter.toJson(writer, value.favoriteCount)
    writer.name("WatchedCount")
    this.intAdapter.toJson(writer, value.watchedCount)
    writer.name("IsFavorite")
    this.booleanAdapter.toJson(writer, value.isFavorite)
    writer.name("IsWatched")
    this.booleanAdapter.toJson(writer, value.isWatched)
    writer.endObject()
  }
}
