/*
 * Converts a network vehicle DTO into the domain Vehicle. The vehicle type is parsed through
 * VehicleTypeParser, and a null isDefault becomes false.
 */
package vehicle.mapper

import com.obrevik.nmfrcommon.network.dto.NmfrVehicleDto
import parking6.Vehicle
import parking6.VehicleTypeParser

internal fun NmfrVehicleDto.toDomain(): Vehicle =
    Vehicle(
                id = id,
                name = name,
                vehicleType = VehicleTypeParser.parse(vehicleType),
                licensePlateNumber = licensePlateNumber,
                countryCode = countryCode,
                isDefault = isDefault ?: false
            )
