package app.vignette.mapper

import com.obrevik.nmfrvignette.network.dto.MotorwayVignetteDto
import motorway.vignette.MotorwayVignette
import motorway.vignette.VignetteValidity
import app.ui.parseDate

/**
 * A missing end date falls back to the start date, so validity then spans a single point; unknown
 * status names become INVALID.
 */
fun MotorwayVignetteDto.toVignette(): MotorwayVignette {
    return with(this) {
        MotorwayVignette(
            nmfrPurchaseId = nmfrPurchaseId,
            vignetteNumber = vignetteNumber.orEmpty(),
            vignetteType = vignetteType,
            total = total,
            platformComfortCost = platformComfortCost,
            status = VignetteValidity.entries.find { it.name == status } ?: VignetteValidity.INVALID,
            validityStart = parseDate(validityStart),
            validityEnd = parseDate(validityEnd ?: validityStart),
            vehicle = vehicle.toVehicle()
        )
    }
}
