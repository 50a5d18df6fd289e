/*
 * Converts between JSON objects and CouponDto with Moshi. fromJson matches each key against a
 * fixed name table, reads the value with a per-type delegate adapter, and records in a bit mask
 * which of the last eight properties appeared. Required strings fail on null or absence. When any
 * masked property is missing, a constructor found by reflection and taking the mask fills in
 * CouponDto's defaults. toJson writes the same 21 keys back in table order, so keys such as
 * favorite and contentId map to differently named properties in both directions.
 */
package com.obrevik.coupon.network.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Every delegate adapter is resolved once from the given Moshi instance at construction and then
 * reused for every read and write.
 */
class CouponDtoJsonAdapter(moshi: Moshi) : JsonAdapter<CouponDto>() {
    /**
     * Positions in this table are the indexes selectName returns, so the when branches in fromJson
     * and the mask bits 0x2000 to 0x100000 depend on this order; inserting a name shifts every
     * later branch and bit.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "title",
        "discount",
        "imageUrl",
        "logoUrl",
        "couponCode",
        "couponCodeType",
        "validFrom",
        "validUntil",
        "requestFrom",
        "requestUntil",
        "acceptingPlaces",
        "requestStatus",
        "splitCount",
        "attachDocument",
        "description",
        "places",
        "favorite",
        "attachedSurveyId",
        "surveyStatus",
        "contentId",
    )

    /**
     * Non-null String delegate for the six required properties; a JSON null read through it yields
     * null, which fromJson turns into an unexpected-null error.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * Used for every optional string property, where a JSON null is accepted and stored as null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "logoUrl")

    /**
     * List<String> delegate, used for the acceptingPlaces key.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(),
        "acceptancePoints",
    )

    /**
     * Boxed Integer type, so that a JSON null can be held as a null splitCount.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "splitCount")

    /**
     * Shared by attachDocument and favorite.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "attachDocument")

    /**
     * Each element is read and written by whatever adapter Moshi resolves for CouponPlaceDto.
     */
    private val nullableListOfCouponPlaceDtoAdapter: JsonAdapter<List<CouponPlaceDto>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, CouponPlaceDto::class.java),
        emptySet(),
        "places",
    )

    @Volatile private var constructorRef: Constructor<CouponDto>? = null

    override fun fromJson(reader: JsonReader): CouponDto {
        reader.beginObject()

        // Starts with every bit set. Reading key index n, for n from 13 to 20, clears bit n, so a
        // bit still set in that range marks a property absent from the JSON. No other bits ever
        // change.
        var mask = -1
        // All locals start null so that a required key that never appeared can be detected after
        // the loop.
        var id: String? = null
        var title: String? = null
        var discount: String? = null
        var imageUrl: String? = null
        var logoUrl: String? = null
        var couponCode: String? = null
        var couponCodeType: String? = null
        var validFrom: String? = null
        var validUntil: String? = null
        var requestFrom: String? = null
        var requestUntil: String? = null
        var acceptancePoints: List<String>? = null
        var requestStatus: String? = null
        var splitCount: Int? = null
        var attachDocument: Boolean? = null
        var description: String? = null
        var places: List<CouponPlaceDto>? = null
        var isFavorite: Boolean? = null
        var surveyGuid: String? = null
        var surveyStatus: String? = null
        var termsAndConditionsGuid: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Both name and value are skipped so the reader stays aligned on the next
                    // name/value pair.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A present but null id fails here with unexpectedNull, while an absent id
                    // fails after the loop with missingProperty. A repeated key simply overwrites,
                    // so the last occurrence wins.
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }
                1 -> {
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                }
                2 -> {
                    discount = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("discount", "discount", reader)
                }
                3 -> {
                    imageUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageUrl", "imageUrl", reader)
                }
                4 -> {
                    // Optional with no mask bit: an absent key and an explicit null both leave
                    // logoUrl null.
                    logoUrl = nullableStringAdapter.fromJson(reader)
                }
                5 -> {
                    couponCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("couponCode", "couponCode", reader)
                }
                6 -> {
                    couponCodeType = nullableStringAdapter.fromJson(reader)
                }
                7 -> {
                    validFrom = nullableStringAdapter.fromJson(reader)
                }
                8 -> {
                    validUntil = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("validUntil", "validUntil", reader)
                }
                9 -> {
                    requestFrom = nullableStringAdapter.fromJson(reader)
                }
                10 -> {
                    requestUntil = nullableStringAdapter.fromJson(reader)
                }
                11 -> {
                    acceptancePoints = nullableListOfStringAdapter.fromJson(reader)
                }
                12 -> {
                    requestStatus = nullableStringAdapter.fromJson(reader)
                }
                13 -> {
                    splitCount = nullableIntAdapter.fromJson(reader)
                    // The bit is cleared even when the value is JSON null. So "splitCount": null
                    // passes null to the constructor, while omitting the key lets CouponDto's
                    // default apply.
                    mask = mask and 0x2000.inv()
                }
                14 -> {
                    attachDocument = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0x4000.inv()
                }
                15 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x8000.inv()
                }
                16 -> {
                    places = nullableListOfCouponPlaceDtoAdapter.fromJson(reader)
                    mask = mask and 0x10000.inv()
                }
                17 -> {
                    isFavorite = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0x20000.inv()
                }
                18 -> {
                    surveyGuid = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x40000.inv()
                }
                19 -> {
                    surveyStatus = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x80000.inv()
                }
                20 -> {
                    termsAndConditionsGuid = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x100000.inv()
                }
            }
        }

        reader.endObject()

        // Every property with a default value was present, so the primary constructor can be used directly.
        return if (mask == 0xffe01fff.toInt()) {
            CouponDto(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                title = title ?: throw Util.missingProperty("title", "title", reader),
                discount = discount ?: throw Util.missingProperty("discount", "discount", reader),
                imageUrl = imageUrl ?: throw Util.missingProperty("imageUrl", "imageUrl", reader),
                logoUrl = logoUrl,
                couponCode = couponCode ?: throw Util.missingProperty("couponCode", "couponCode", reader),
                couponCodeType = couponCodeType,
                validFrom = validFrom,
                validUntil = validUntil ?: throw Util.missingProperty("validUntil", "validUntil", reader),
                requestFrom = requestFrom,
                requestUntil = requestUntil,
                acceptancePoints = acceptancePoints,
                requestStatus = requestStatus,
                splitCount = splitCount,
                attachDocument = attachDocument,
                description = description,
                places = places,
                isFavorite = isFavorite,
                surveyGuid = surveyGuid,
                surveyStatus = surveyStatus,
                termsAndConditionsGuid = termsAndConditionsGuid,
            )
        } else {
            // Example: if only favorite (index 17) is missing, bit 0x20000 stays set and mask is
            // 0xffe21fff rather than 0xffe01fff. This branch then runs, and the constructor
            // substitutes the default for isFavorite alone.
            val localConstructor = constructorRef
                ?: CouponDto::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    List::class.java,
                    String::class.java,
                    Int::class.javaObjectType,
                    Boolean::class.javaObjectType,
                    String::class.java,
                    List::class.java,
                    Boolean::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { constructorRef = it }

            // Arguments follow the looked-up parameter list: the 21 property values, then the mask
            // as the Int parameter, then null for the marker parameter. Required properties are
            // still checked first, so a missing id fails before any reflection call.
            localConstructor.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                title ?: throw Util.missingProperty("title", "title", reader),
                discount ?: throw Util.missingProperty("discount", "discount", reader),
                imageUrl ?: throw Util.missingProperty("imageUrl", "imageUrl", reader),
                logoUrl,
                couponCode ?: throw Util.missingProperty("couponCode", "couponCode", reader),
                couponCodeType,
                validFrom,
                validUntil ?: throw Util.missingProperty("validUntil", "validUntil", reader),
                requestFrom,
                requestUntil,
                acceptancePoints,
                requestStatus,
                splitCount,
                attachDocument,
                description,
                places,
                isFavorite,
                surveyGuid,
                surveyStatus,
                termsAndConditionsGuid,
                mask,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, dto: CouponDto?) {
        // A null reaches this line only when the adapter is used without the nullSafe wrapper.
        if (dto == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        // Writes all 21 keys with the same spelling as the options table, so output read back by
        // fromJson restores the same values. Whether null-valued keys appear depends on the
        // writer's serializeNulls setting.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, dto.id)
        writer.name("title")
        stringAdapter.toJson(writer, dto.title)
        writer.name("discount")
        stringAdapter.toJson(writer, dto.discount)
        writer.name("imageUrl")
        stringAdapter.toJson(writer, dto.imageUrl)
        writer.name("logoUrl")
        nullableStringAdapter.toJson(writer, dto.logoUrl)
        writer.name("couponCode")
        stringAdapter.toJson(writer, dto.couponCode)
        writer.name("couponCodeType")
        nullableStringAdapter.toJson(writer, dto.couponCodeType)
        writer.name("validFrom")
        nullableStringAdapter.toJson(writer, dto.validFrom)
        writer.name("validUntil")
        stringAdapter.toJson(writer, dto.validUntil)
        writer.name("requestFrom")
        nullableStringAdapter.toJson(writer, dto.requestFrom)
        writer.name("requestUntil")
        nullableStringAdapter.toJson(writer, dto.requestUntil)
        // The acceptancePoints property is written under acceptingPlaces, the key fromJson reads
        // into it.
        writer.name("acceptingPlaces")
        nullableListOfStringAdapter.toJson(writer, dto.acceptancePoints)
        writer.name("requestStatus")
        nullableStringAdapter.toJson(writer, dto.requestStatus)
        writer.name("splitCount")
        nullableIntAdapter.toJson(writer, dto.splitCount)
        writer.name("attachDocument")
        nullableBooleanAdapter.toJson(writer, dto.attachDocument)
        writer.name("description")
        nullableStringAdapter.toJson(writer, dto.description)
        writer.name("places")
        nullableListOfCouponPlaceDtoAdapter.toJson(writer, dto.places)
        // favorite, attachedSurveyId and contentId are the JSON keys for isFavorite, surveyGuid
        // and termsAndConditionsGuid.
        writer.name("favorite")
        nullableBooleanAdapter.toJson(writer, dto.isFavorite)
        writer.name("attachedSurveyId")
        nullableStringAdapter.toJson(writer, dto.surveyGuid)
        writer.name("surveyStatus")
        nullableStringAdapter.toJson(writer, dto.surveyStatus)
        writer.name("contentId")
        nullableStringAdapter.toJson(writer, dto.termsAndConditionsGuid)
        writer.endObject()
    }

    /**
     * The capacity 31 is the exact result length: 21 prefix characters, 9 for CouponDto and the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(31) { append("GeneratedJsonAdapter(").append("CouponDto").append(')') }
}
