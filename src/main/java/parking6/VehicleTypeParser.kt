package parking6

/**
 * Util object used to parse String type to @VehicleType.
 *
 */
object VehicleTypeParser {
  @JvmStatic
  fun parse(name: String?): VehicleType {
    // The match is exact and case-sensitive.
    if (name != null) {
      when (name) {
        "MOTOR" -> return VehicleType.MOTOR
        "CAR" -> return VehicleType.CAR
        "VAN" -> return VehicleType.VAN
        "BUS" -> return VehicleType.BUS
        "TRUCK" -> return VehicleType.TRUCK
      }
    }
    // Null or any unknown name falls back to CAR.
    return VehicleType.CAR
  }
}
