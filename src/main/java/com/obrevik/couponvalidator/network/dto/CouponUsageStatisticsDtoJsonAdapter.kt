/*
 * Converts CouponUsageStatisticsDto to and from a JSON object with Moshi. The constructor obtains
 * one delegate adapter per value type. fromJson routes each key through options to its delegate
 * and builds the DTO only after the object closes, while toJson writes all six keys in a fixed
 * order. Two properties use other JSON names: usedCouponCount is "sumUsedCoupons" and
 * totalDiscount is "sumDiscount".
 */
package com.obrevik.couponvalidator.network.dto

import com.obrevik.common.network.dto.PagedListDto
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CouponUsageStatisticsDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<CouponUsageStatisticsDto>() {
    /**
     * selectName returns a key's position in this list, so the when branches in fromJson must keep
     * the same order; for example, 2 means "sumUsedCoupons".
     */
    private val options = JsonReader.Options.of("title", "discount", "sumUsedCoupons",
        "sumDiscount", "usedCoupons", "discountType")

    /**
     * Used for title and discount, the only properties allowed to be null.
     */
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(),
        "title")

    private val intAdapter = moshi.adapter<Int>(Int::class.javaPrimitiveType, emptySet(),
        "usedCouponCount")

    /**
     * A parameterized type keeps the element type CouponUsageHistoryItemDto visible to the
     * delegate.
     */
    private val pagedListDtoOfCouponUsageHistoryItemDtoAdapter =
        moshi.adapter<PagedListDto<CouponUsageHistoryItemDto>>(Types.newParameterizedType(PagedListDto::class.java,
            CouponUsageHistoryItemDto::class.java), emptySet(), "usedCoupons")

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "discountType")

    override fun fromJson(reader: JsonReader): CouponUsageStatisticsDto {
        // A local that is still null after the loop means its key never appeared, and a repeated
        // key overwrites the earlier value.
        var title: String? = null
        var discount: String? = null
        var usedCouponCount: Int? = null
        var totalDiscount: Int? = null
        var usedCoupons: PagedListDto<CouponUsageHistoryItemDto>? = null
        var discountType: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> title = nullableStringAdapter.fromJson(reader)
                1 -> discount = nullableStringAdapter.fromJson(reader)
                // If the delegate returns null, unexpectedNull throws at once and names both the
                // property and its JSON key, so a usedCouponCount error cites "sumUsedCoupons".
                2 -> usedCouponCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("usedCouponCount", "sumUsedCoupons", reader)
                3 -> totalDiscount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalDiscount", "sumDiscount", reader)
                4 -> usedCoupons = pagedListDtoOfCouponUsageHistoryItemDtoAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("usedCoupons", "usedCoupons", reader)
                5 -> discountType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("discountType", "discountType", reader)
            }
        }
        reader.endObject()
        // Required keys that are absent are reported here through missingProperty, while an absent
        // title or discount simply stays null.
        return CouponUsageStatisticsDto(
            title = title,
            discount = discount,
            usedCouponCount = usedCouponCount ?: throw Util.missingProperty("usedCouponCount",
                "sumUsedCoupons", reader),
            totalDiscount = totalDiscount ?: throw Util.missingProperty("totalDiscount",
                "sumDiscount", reader),
            usedCoupons = usedCoupons ?: throw Util.missingProperty("usedCoupons", "usedCoupons",
                reader),
            discountType = discountType ?: throw Util.missingProperty("discountType", "discountType", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: CouponUsageStatisticsDto?) {
        // A null DTO is rejected, and nullSafe() is needed to write null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("discount")
        nullableStringAdapter.toJson(writer, value.discount)
        writer.name("sumUsedCoupons")
        intAdapter.toJson(writer, value.usedCouponCount)
        writer.name("sumDiscount")
        intAdapter.toJson(writer, value.totalDiscount)
        writer.name("usedCoupons")
        pagedListDtoOfCouponUsageHistoryItemDtoAdapter.toJson(writer, value.usedCoupons)
        writer.name("discountType")
        stringAdapter.toJson(writer, value.discountType)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(46) {
            // Capacity 46 is the exact result length: 21 characters for the prefix, 24 for the
            // name and 1 for the parenthesis.
            append("GeneratedJsonAdapter(").append("CouponUsageStatisticsDto")
            append(')')
        }
}
