/*
 * Copies a vignette vehicle DTO field for field into the domain vehicle. It renames id to
 * vehicleId and applies no defaults or checks.
 */
package app.vignette.mapper

import com.obrevik.nmfrvignette.network.dto.MotorwayVignetteVehicleDto
import motorway.vignette.MotorwayVignetteVehicle

fun MotorwayVignetteVehicleDto.toVehicle(): MotorwayVignetteVehicle {
    return with(this) {
        MotorwayVignetteVehicle(
            vehicleId = id,
            licensePlateNumber = licensePlateNumber,
            countryCode = countryCode
        )
    }
}
