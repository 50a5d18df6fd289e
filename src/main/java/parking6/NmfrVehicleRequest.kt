package parking6

/**
 * Object used to create vehicle request.
 *
 */
data class VehicleRequest(
  var name: String,
  var vehicleType: VehicleType,
  var licensePlateNumber: String,
  var countryCode: String,
  var isDefault: Boolean
)
