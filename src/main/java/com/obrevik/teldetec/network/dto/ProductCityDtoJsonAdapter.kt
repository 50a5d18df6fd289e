/*
 * Converts a JSON object describing a city to ProductCityDto and back, with all three keys
 * required. cityId and cityName are read with a string adapter. The productOwners array is handed
 * to a list adapter that in turn reads each element as ProductOwnerDto. Unknown keys are skipped,
 * explicit nulls fail immediately, and missing keys fail after the object closes.
 */
package com.obrevik.teldetec.network.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ProductCityDtoJsonAdapter(moshi: Moshi) : JsonAdapter<ProductCityDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("cityId", "cityName", "productOwners")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "cityId")

    /**
     * Types.newParameterizedType builds the List<ProductOwnerDto> type at runtime so Moshi can
     * find a collection adapter for it; a plain List class would lose the element type.
     */
    private val listOfProductOwnerDtoAdapter: JsonAdapter<List<ProductOwnerDto>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, ProductOwnerDto::class.java),
        emptySet(),
        "productOwners"
    )

    override fun fromJson(reader: JsonReader): ProductCityDto {
        reader.beginObject()
        var cityId: String? = null
        var cityName: String? = null
        var productOwners: List<ProductOwnerDto>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> cityId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("cityId", "cityId", reader)
                1 -> cityName = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("cityName", "cityName", reader)
                // An empty array is accepted and yields an empty list; only null or an absent key
                // is rejected.
                2 -> productOwners = listOfProductOwnerDtoAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("productOwners", "productOwners", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Checks run in argument order, so with both cityName and productOwners missing, the error
        // reports cityName.
        return ProductCityDto(
            cityId = cityId ?: throw Util.missingProperty("cityId", "cityId", reader),
            cityName = cityName ?: throw Util.missingProperty("cityName", "cityName", reader),
            productOwners = productOwners ?: throw Util.missingProperty("productOwners", "productOwners", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ProductCityDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cityId")
        stringAdapter.toJson(writer, value_.cityId)
        writer.name("cityName")
        stringAdapter.toJson(writer, value_.cityName)
        writer.name("productOwners")
        listOfProductOwnerDtoAdapter.toJson(writer, value_.productOwners)
        writer.endObject()
    }

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("ProductCityDto").append(')')
    }
}
