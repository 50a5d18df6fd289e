/*
 * Copies a vehicle's fields into the network DTO and turns the vehicle type enum into its constant
 * name.
 */
package parking6

import com.obrevik.nmfrcommon.network.dto.NmfrVehicleDto

/**
 * Extension to convert @Vehicle to @NmfrVehicleDto.
 */
fun Vehicle.toDto(): NmfrVehicleDto {
  return NmfrVehicleDto(
    id = this.id,
    name = this.name,
    vehicleType = this.vehicleType.name,
    licensePlateNumber = this.licensePlateNumber,
    countryCode = this.countryCode,
    isDefault = this.isDefault
  )
}
