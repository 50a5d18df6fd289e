/*
 * Converts purchase-status JSON to and from MotorwayPurchaseVignetteStatusResponseDto, passing
 * each value to a Moshi adapter fetched once at construction. Reading matches keys against a fixed
 * options table, skips unknown keys, and records in a bit mask which of the three optional keys
 * appeared. Required fields fail on JSON null as soon as they are read, and on absence only after
 * the object closes. If any optional key is missing, the Kotlin default-argument constructor is
 * found by reflection, cached, and called with the mask so absent values take their declared
 * defaults.
 */
package com.obrevik.nmfrvignette.network.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
internal class MotorwayPurchaseVignetteStatusResponseDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MotorwayPurchaseVignetteStatusResponseDto>() {

    /**
     * selectName returns indices 0 to 6 in this order, and the when branches in fromJson depend on
     * it, so reordering one without the other sends values to the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "purchaseId",
        "externalPaymentId",
        "paymentRedirectUrl",
        "status",
        "states",
        "errorMessage",
        "item",
    )

    /**
     * Shared by purchaseId, externalPaymentId and paymentRedirectUrl.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "purchaseId",
    )

    /**
     * Shared by status and errorMessage, each of which throws on JSON null instead of returning
     * it.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "status",
    )

    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(),
        "states",
    )

    private val motorwayVignetteDtoAdapter: JsonAdapter<MotorwayVignetteDto> = moshi.adapter(
        MotorwayVignetteDto::class.java,
        emptySet(),
        "item",
    )

    /**
     * Set on the first read that lacks an optional key and reused after that; it is volatile so
     * other threads see it once it is set.
     */
    @Volatile
    private var constructorRef: Constructor<MotorwayPurchaseVignetteStatusResponseDto>? = null

    override fun fromJson(reader: JsonReader): MotorwayPurchaseVignetteStatusResponseDto {
        // Bits 0 to 2 stand for purchaseId, externalPaymentId and paymentRedirectUrl. A set bit
        // means use the default, so all bits start set, and each is cleared when its key is seen,
        // even if the value is null.
        var mask = 0xFFFFFFFF.toInt()
        var purchaseId: String? = null
        var externalPaymentId: String? = null
        var paymentRedirectUrl: String? = null
        var status: String? = null
        var states: List<String>? = null
        var errorMessage: String? = null
        var item: MotorwayVignetteDto? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    purchaseId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFE.toInt()
                }

                1 -> {
                    externalPaymentId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFD.toInt()
                }

                2 -> {
                    paymentRedirectUrl = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFB.toInt()
                }

                // A JSON null here throws unexpectedNull at once. A missing key instead leaves
                // status null, and missingProperty reports it after endObject.
                3 -> status = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "status",
                        "status",
                        reader
                    )

                4 -> states = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "states",
                    "states",
                    reader
                )

                5 -> errorMessage = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "errorMessage", "errorMessage",
                        reader
                    )

                6 -> item = motorwayVignetteDtoAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "item",
                        "item",
                        reader
                    )

                -1 -> {
                    // Both the name and the value of an unknown key are consumed so the loop stays
                    // on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This holds only when all three low bits were cleared, meaning every optional key was
        // present. For example, JSON with only purchaseId and externalPaymentId gives 0xFFFFFFFC,
        // which differs, so the reflective path runs with bit 2 set and paymentRedirectUrl takes
        // its default.
        if (mask == 0xFFFFFFF8.toInt()) {
            return MotorwayPurchaseVignetteStatusResponseDto(
                purchaseId = purchaseId,
                externalPaymentId = externalPaymentId,
                paymentRedirectUrl = paymentRedirectUrl,
                status = status ?: throw Util.missingProperty(
                    "status",
                    "status",
                    reader
                ),
                states = states ?: throw Util.missingProperty("states", "states", reader),
                errorMessage = errorMessage
                    ?: throw Util.missingProperty("errorMessage", "errorMessage", reader),
                item = item ?: throw Util.missingProperty("item", "item", reader),
            )
        } else {
            // Kotlin compiles defaulted parameters into a synthetic constructor that takes the
            // seven field values, an int mask and a marker, and this signature looks that
            // constructor up.
            @Suppress("UNCHECKED_CAST")
            val localConstructor = constructorRef ?: MotorwayPurchaseVignetteStatusResponseDto::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                List::class.java,
                String::class.java,
                MotorwayVignetteDto::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { newConstructor ->
                constructorRef = newConstructor
            }
            // The synthetic signature needs the trailing null marker argument. Required fields are
            // still checked for null before the call.
            return localConstructor.newInstance(
                purchaseId,
                externalPaymentId,
                paymentRedirectUrl,
                status ?: throw Util.missingProperty("status", "status", reader),
                states ?: throw Util.missingProperty("states", "states", reader),
                errorMessage
                    ?: throw Util.missingProperty("errorMessage", "errorMessage", reader),
                item ?: throw Util.missingProperty("item", "item", reader),
                mask,
                null,
            )
        }
    }

    /**
     * Always writes all seven keys in declaration order, whatever order they arrived in. A null
     * DTO is rejected instead of being written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value: MotorwayPurchaseVignetteStatusResponseDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("purchaseId")
        nullableStringAdapter.toJson(writer, value.purchaseId)
        writer.name("externalPaymentId")
        nullableStringAdapter.toJson(writer, value.externalPaymentId)
        writer.name("paymentRedirectUrl")
        nullableStringAdapter.toJson(writer, value.paymentRedirectUrl)
        writer.name("status")
        stringAdapter.toJson(writer, value.status)
        writer.name("states")
        listOfStringAdapter.toJson(writer, value.states)
        writer.name("errorMessage")
        stringAdapter.toJson(writer, value.errorMessage)
        writer.name("item")
        motorwayVignetteDtoAdapter.toJson(writer, value.item)
        writer.endObject()
    }

    override fun toString(): String {
        // The 63 is only an initial buffer capacity; the result is
        // GeneratedJsonAdapter(MotorwayPurchaseVignetteStatusResponseDto).
        return buildString(63) {
            append("GeneratedJsonAdapter(")
            append("MotorwayPurchaseVignetteStatusResponseDto")
            append(')')
        }
    }
}
