/*
 * Converts MotorwayVignetteDto objects to and from JSON objects with Moshi. fromJson reads the
 * keys in one pass, finds each key's index in options, hands the value to a per-type delegate
 * adapter, and records in a bit mask which of the two nullable keys appeared. After endObject it
 * checks the required fields and builds the object, either directly or through a constructor found
 * by reflection that fills in defaults. toJson writes all nine properties back in a fixed order.
 * The cached constructor is the only state shared across calls.
 */
package com.obrevik.nmfrvignette.network.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MotorwayVignetteDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MotorwayVignetteDto>() {
    /**
     * selectName returns a key's position in this list, so the branch numbers in fromJson depend
     * on this exact order. Reordering or inserting a name without renumbering those branches would
     * route values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "nmfrPurchaseId",
        "vignetteNumber",
        "vignetteType",
        "total",
        "platformComfortCost",
        "status",
        "validityStart",
        "validityEnd",
        "vehicle",
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "nmfrPurchaseId")

    /**
     * Used only for vignetteNumber and validityEnd, the two properties that accept JSON null.
     * Required strings go through stringAdapter with an unexpectedNull check.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "vignetteNumber")

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java,
        emptySet(), "total")

    private val motorwayVignetteVehicleDtoAdapter: JsonAdapter<MotorwayVignetteVehicleDto> =
        moshi.adapter(MotorwayVignetteVehicleDto::class.java, emptySet(), "vehicle")

    @Volatile
    private var constructorRef: Constructor<MotorwayVignetteDto>? = null

    override fun fromJson(reader: JsonReader): MotorwayVignetteDto {
        reader.beginObject()

        // Each present optional property clears its bit; remaining bits select constructor defaults.
        var mask = -1
        var nmfrPurchaseId: String? = null
        var vignetteNumber: String? = null
        var vignetteType: String? = null
        var total: Double? = null
        var platformComfortCost: Double? = null
        var status: String? = null
        var validityStart: String? = null
        var validityEnd: String? = null
        var vehicle: MotorwayVignetteVehicleDto? = null

        // Keys may arrive in any order. A repeated key overwrites the earlier value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    nmfrPurchaseId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nmfrPurchaseId",
                            "nmfrPurchaseId", reader)
                }

                1 -> {
                    vignetteNumber = nullableStringAdapter.fromJson(reader)
                    // 0xfffffffd clears bit 1, which is vignetteNumber's position among the
                    // constructor parameters. The bit is cleared even when the value is JSON null,
                    // so an explicit null is kept instead of being replaced by the default.
                    mask = mask and 0xfffffffd.toInt()
                }

                2 -> {
                    vignetteType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vignetteType",
                            "vignetteType", reader)
                }

                3 -> {
                    total = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("total", "total",
                            reader)
                }

                4 -> {
                    platformComfortCost = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "platformComfortCost", "platformComfortCost", reader)
                }

                5 -> {
                    status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status",
                            reader)
                }

                6 -> {
                    validityStart = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("validityStart",
                            "validityStart", reader)
                }

                7 -> {
                    validityEnd = nullableStringAdapter.fromJson(reader)
                    // 0xffffff7f clears bit 7, which matches validityEnd as the eighth parameter.
                    mask = mask and 0xffffff7f.toInt()
                }

                8 -> {
                    vehicle = motorwayVignetteVehicleDtoAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "vehicle", "vehicle", reader)
                }

                -1 -> {
                    // An unknown key (index -1) is dropped together with its whole value,
                    // including any nested object or array.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // 0xffffff7d is -1 with bits 1 and 7 cleared, meaning both optional keys were present and
        // the plain constructor can take every value. Example: if only vignetteNumber appeared,
        // mask is 0xfffffffd. Bit 7 is still set, so the else branch runs and validityEnd gets its
        // declared default.
        return if (mask == 0xffffff7d.toInt()) {
            MotorwayVignetteDto(
                nmfrPurchaseId = nmfrPurchaseId ?: throw Util.missingProperty("nmfrPurchaseId",
                    "nmfrPurchaseId", reader),
                vignetteNumber = vignetteNumber,
                vignetteType = vignetteType ?: throw Util.missingProperty("vignetteType",
                    "vignetteType", reader),
                total = total ?: throw Util.missingProperty("total", "total", reader),
                platformComfortCost = platformComfortCost ?: throw Util.missingProperty(
                    "platformComfortCost", "platformComfortCost", reader),
                status = status ?: throw Util.missingProperty("status", "status", reader),
                validityStart = validityStart ?: throw Util.missingProperty("validityStart",
                    "validityStart", reader),
                validityEnd = validityEnd,
                vehicle = vehicle ?: throw Util.missingProperty("vehicle", "vehicle", reader),
            )
        } else {
            // This is Kotlin's defaults constructor: the nine property types followed by an Int
            // mask and a marker parameter. Each set bit makes it replace that parameter with its
            // default and ignore the value passed for it (null here).
            val localConstructor: Constructor<MotorwayVignetteDto> = this.constructorRef
                    ?: MotorwayVignetteDto::class.java.getDeclaredConstructor(String::class.java,
                            String::class.java, String::class.java, Double::class.javaPrimitiveType,
                            Double::class.javaPrimitiveType, String::class.java, String::class.java,
                            String::class.java, MotorwayVignetteVehicleDto::class.java,
                            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                            this.constructorRef = it
                        }
            // The arguments must match the looked-up parameter list in order and count. The
            // trailing null fills the marker slot.
            localConstructor.newInstance(
                nmfrPurchaseId ?: throw Util.missingProperty("nmfrPurchaseId", "nmfrPurchaseId",
                    reader),
                vignetteNumber,
                vignetteType ?: throw Util.missingProperty("vignetteType", "vignetteType", reader),
                total ?: throw Util.missingProperty("total", "total", reader),
                platformComfortCost ?: throw Util.missingProperty("platformComfortCost",
                    "platformComfortCost", reader),
                status ?: throw Util.missingProperty("status", "status", reader),
                validityStart ?: throw Util.missingProperty("validityStart", "validityStart", reader),
                validityEnd,
                vehicle ?: throw Util.missingProperty("vehicle", "vehicle", reader),
                mask,
                null,
            )
        }
    }

    /**
     * Keys are written in the same order as options. Whether a null vignetteNumber or validityEnd
     * appears in the output depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: MotorwayVignetteDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("nmfrPurchaseId")
        stringAdapter.toJson(writer, value.nmfrPurchaseId)
        writer.name("vignetteNumber")
        nullableStringAdapter.toJson(writer, value.vignetteNumber)
        writer.name("vignetteType")
        stringAdapter.toJson(writer, value.vignetteType)
        writer.name("total")
        doubleAdapter.toJson(writer, value.total)
        writer.name("platformComfortCost")
        doubleAdapter.toJson(writer, value.platformComfortCost)
        writer.name("status")
        stringAdapter.toJson(writer, value.status)
        writer.name("validityStart")
        stringAdapter.toJson(writer, value.validityStart)
        writer.name("validityEnd")
        nullableStringAdapter.toJson(writer, value.validityEnd)
        writer.name("vehicle")
        motorwayVignetteVehicleDtoAdapter.toJson(writer, value.vehicle)
        writer.endObject()
    }

    /**
     * 41 is the exact length of GeneratedJsonAdapter(MotorwayVignetteDto): 21 + 19 + 1 characters.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("MotorwayVignetteDto").append(')')
    }
}
