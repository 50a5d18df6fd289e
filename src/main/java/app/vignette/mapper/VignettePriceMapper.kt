/*
 * Copies a vignette price DTO field for field into the domain price response. Every value,
 * including validityStart, passes through unchanged, with no parsing or defaults.
 */
package app.vignette.mapper

import com.obrevik.nmfrvignette.network.dto.MotorwayVignettePriceResponseDto
import motorway.vignette.MotorwayVignettePriceResponse

object VignettePriceMapper {
fun toPrice(dto: MotorwayVignettePriceResponseDto): MotorwayVignettePriceResponse {
    return with(dto) {
        MotorwayVignettePriceResponse(
            vignetteCategory = vignetteCategory,
            vignetteType = vignetteType,
            validityStart = validityStart,
            platformComfortCost = platformComfortCost,
            cost = cost,
        )
    }
}
}
