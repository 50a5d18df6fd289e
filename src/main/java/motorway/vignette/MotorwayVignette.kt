package motorway.vignette

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.util.Date

/**
 * A vignette the user bought, as the purchased list and the details screen show it.
 */
@Parcelize
data class MotorwayVignette(
    val nmfrPurchaseId: String,
    val vignetteNumber: String,
    val vignetteType: String,
    val total: Double,
    val platformComfortCost: Double,
    val status: VignetteValidity,
    val validityStart: Date,
    val validityEnd: Date,
    val vehicle: MotorwayVignetteVehicle,
) : Parcelable

/**
 * The vehicle a vignette was bought for.
 */
@Parcelize
data class MotorwayVignetteVehicle(
    val vehicleId: String,
    val licensePlateNumber: String,
    val countryCode: String,
) : Parcelable

/**
 * Whether a vignette is valid now; the server's list filter takes these names.
 */
enum class VignetteValidity { VALID, INVALID }
