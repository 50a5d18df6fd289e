/*
 * Reads and writes TranslationDto with Moshi's streaming API, matching six JSON keys by their
 * index in a name table. fromJson records in a bit mask which keys arrived. When all six are
 * present it calls the primary constructor. Otherwise it calls, through reflection, the
 * constructor that takes the mask and fills each missing property with its declared default.
 * toJson writes all six keys in a fixed order.
 */
package com.obrevik.brineren.network.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TranslationDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TranslationDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("News_Translations_Id",
      "Lang", "Title", "Subtitle", "Content", "Month")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "newsTranslationsId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "lang")

  /**
   * Looked up by the first fromJson call that lacks a key, then reused. It is volatile so other
   * threads see the stored value.
   */
  @Volatile
  private var constructorRef: Constructor<TranslationDto>? = null

  override fun toString(): String = "GeneratedJsonAdapter(TranslationDto)"

  override fun fromJson(reader: JsonReader): TranslationDto {
    var newsTranslationsId: Int = 0
    reader.beginObject()
    // A bit stays set while its property is absent, so the constructor default applies.
    var mask0 = -1
    var lang: String? = null
    var title: String? = null
    var subtitle: String? = null
    var content: String? = null
    var date: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // Unlike the string properties, an explicit JSON null for the id is an error.
          newsTranslationsId = intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("newsTranslationsId", "News_Translations_Id", reader)
          // Key index n clears bit 1 shl n, so index 0 clears 0x1 and index 5 clears 0x20.
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          lang = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          title = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          subtitle = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          content = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          date = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x20.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Clearing the six low bits of -1 gives -64. If "Lang" is missing, bit 0x2 stays set, mask0 is
    // -62, and the reflective path is taken.
    if (mask0 == -64) {
      // All properties were present.
      return TranslationDto(
          newsTranslationsId = newsTranslationsId,
          lang = lang,
          title = title,
          subtitle = subtitle,
          content = content,
          date = date
      )
    }
    // The parameter types must match that constructor exactly: the six properties, an int mask,
    // then the marker type.
    val localConstructor: Constructor<TranslationDto> = this.constructorRef
        ?: TranslationDto::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
            String::class.java, String::class.java, String::class.java, String::class.java,
            String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }
    // Set bits in mask0 make the constructor use the declared default in place of the argument
    // passed at that position.
    return localConstructor.newInstance(
        newsTranslationsId,
        lang,
        title,
        subtitle,
        content,
        date,
        mask0,
        /* DefaultConstructorMarker */ null
    )
  }

  override fun toJson(writer: JsonWriter, value_: TranslationDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Null strings are handed to the writer as nulls, and the writer's serializeNulls setting
    // decides whether their names appear in the output.
    writer.name("News_Translations_Id")
    intAdapter.toJson(writer, value_.newsTranslationsId)
    writer.name("Lang")
    nullableStringAdapter.toJson(writer, value_.lang)
    writer.name("Title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("Subtitle")
    nullableStringAdapter.toJson(writer, value_.subtitle)
    writer.name("Content")
    nullableStringAdapter.toJson(writer, value_.content)
    writer.name("Month")
    nullableStringAdapter.toJson(writer, value_.date)
    writer.endObject()
  }
}
