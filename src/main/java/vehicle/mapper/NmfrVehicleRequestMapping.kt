/*
 * Builds the network request DTO from a domain VehicleRequest, copying the fields directly and
 * sending vehicleType as its name string.
 */
package vehicle.mapper

import com.obrevik.nmfrcommon.network.dto.NmfrVehicleRequestDto
import parking6.VehicleRequest

internal fun VehicleRequest.toRequestDto(): NmfrVehicleRequestDto =
    NmfrVehicleRequestDto(
                name = name,
                vehicleType = vehicleType.name,
                licensePlateNumber = licensePlateNumber,
                countryCode = countryCode,
                isDefault = isDefault
            )
