/*
 * Reads and writes GetVenueListRequest under the snake_case names listed in options. fromJson
 * records in a bit mask which of the four members appeared, then builds the object through the
 * plain constructor when all four appeared, or else through the Kotlin default-argument
 * constructor so missing members take their declared defaults. toJson writes each member in the
 * same order as options.
 */
package com.obrevik.brineren.network.dtos

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetVenueListRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GetVenueListRequest>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "programtype_id",
            "programsubtype_id",
            "city",
            "order_by_name",
        )

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter<Int?>(
            Int::class.javaObjectType,
            emptySet(),
            "category",
        )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(
            String::class.java,
            emptySet(),
            "city",
        )

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter<Boolean>(
            Boolean::class.java,
            emptySet(),
            "orderByName",
        )

    @Volatile
    private var constructorRef: Constructor<GetVenueListRequest>? = null

    override fun fromJson(reader: JsonReader): GetVenueListRequest {
        var category: Int? = null
        var subCategory: Int? = null
        var city: String? = null
        // Placeholder only: when order_by_name is absent its mask bit stays set and the data class
        // default of true replaces this false.
        var orderByName: Boolean = false
        // All 32 bits start set, and each known member read clears its own bit, from bit 0 for
        // programtype_id to bit 3 for order_by_name.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    category = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    subCategory = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                2 -> {
                    city = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }

                3 -> {
                    // Unlike the three nullable filters, an explicit JSON null here is rejected.
                    orderByName =
                        booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("orderByName", "order_by_name", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // 0xfffffff0 has bits 0 to 3 all clear, so every constructor argument came from the JSON.
        return if (mask0 == 0xfffffff0.toInt()) {
            GetVenueListRequest(category, subCategory, city, orderByName)
        } else {
            val localConstructor: Constructor<GetVenueListRequest> =
                this.constructorRef ?: GetVenueListRequest::class.java.getDeclaredConstructor(
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    String::class.java,
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }

            // Set mask bits mark the parameters to default. Example: JSON with only "city" leaves
            // mask0 at 0xfffffffb, so category and subCategory become null and orderByName becomes
            // true.
            localConstructor.newInstance(category, subCategory, city, orderByName, mask0, null)
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: GetVenueListRequest?,
    ) {
        requireNotNull(value_) { "value_ was null! Wrap in .nullSafe() to write nullable values." }

        // Null filters go out as JSON null, which the writer drops together with their names
        // unless its serializeNulls setting is on.
        writer.beginObject()
        writer.name("programtype_id")
        nullableIntAdapter.toJson(writer, value_.category)

        writer.name("programsubtype_id")
        nullableIntAdapter.toJson(writer, value_.subCategory)

        writer.name("city")
        nullableStringAdapter.toJson(writer, value_.city)

        writer.name("order_by_name")
        booleanAdapter.toJson(writer, value_.orderByName)

        writer.endObject()
    }

    override fun toString(): String = buildString(41) { append("GeneratedJsonAdapter(").append("GetVenueListRequest").append(')') }
}
