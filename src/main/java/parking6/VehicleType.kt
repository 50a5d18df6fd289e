package parking6

/**
 * Enumeration represents the vehicle type used to detect vehicle category
 * on zone.
 *
 */
enum class VehicleType constructor() {
  /**
   * Names must match the strings VehicleTypeParser accepts.
   */
  MOTOR,
  CAR,
  VAN,
  BUS,
  TRUCK
}
