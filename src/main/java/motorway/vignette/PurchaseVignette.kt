package motorway.vignette

import android.os.Parcelable
import app.ui.formatDateIso8601
import com.obrevik.nmfrvignette.network.dto.MotorwayVignettePriceRequestDto
import com.obrevik.nmfrvignette.network.dto.PurchaseVignetteDto
import kotlinx.parcelize.Parcelize
import parking6.Vehicle
import parking6.toDto
import java.util.Date

/**
 * The purchase the summary screen builds; billingInfoId is set when the user picks billing data.
 */
@Parcelize
data class PurchaseVignette(
    val vignetteType: String,
    var billingInfoId: String,
    val validStartDate: Date,
    val vehicle: Vehicle,
) : Parcelable

fun PurchaseVignette.toDto() = PurchaseVignetteDto(
    vignetteType = vignetteType,
    billingInfoId = billingInfoId,
    validStartDate = validStartDate.formatDateIso8601(),
    vehicle = vehicle.toDto(),
)

/**
 * Asks the price of a vignette type for a vehicle from a start date (ISO 8601).
 */
data class MotorwayVignettePriceRequest(
    val vehicle: Vehicle,
    val vignetteType: String,
    val validityStart: String,
)

fun MotorwayVignettePriceRequest.toDto() = MotorwayVignettePriceRequestDto(
    vehicle = vehicle.toDto(),
    vignetteType = vignetteType,
    validityStart = validityStart,
)

data class MotorwayVignettePriceResponse(
    val vignetteCategory: String,
    val vignetteType: String,
    val validityStart: String,
    val platformComfortCost: Double,
    val cost: Double,
)
