/*
 * Maps a vignette DTO to the domain vignette. A missing vignette number becomes an empty string,
 * and an unmatched status name falls back to INVALID. Both dates go through parseDate, and a null
 * validityEnd reuses validityStart, so start and end are equal. The vehicle is converted with
 * toVehicle.
 */
package app.vignette.mapper

import com.obrevik.nmfrvignette.network.dto.MotorwayVignetteDto
import motorway.vignette.MotorwayVignette
import motorway.vignette.VignetteValidity
import app.ui.parseDate

object VignetteMapper {
fun toVignette(dto: MotorwayVignetteDto): MotorwayVignette {
    return with(dto) {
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
}
