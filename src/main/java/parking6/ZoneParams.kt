package parking6

import java.util.Date

/**
 * Object which contains parking zone details.
 *
 */
data class ZoneParams(
  val parkingOperatorName: String,
  val city: String,
  val zoneCodes: List<String>,
  val availableVehicleCategory: List<VehicleType>?,
  val operationStartTimeWorkDay: String,
  val operationEndTimeWorkDay: String,
  val operationStartTimeFreeDay: String?,
  val operationEndTimeFreeDay: String?,
  val operationStartTimeHolidayDay: String?,
  val operationEndTimeHolidayDay: String?,
  val minimumCost: Double,
  val minimumLength: Int,
  val maxParkingLength: Int,
  val maxBillingCost: Double?,
  val maxBillingLength: Int,
  val operationStartTimeActualMotor: Date?,
  val operationEndTimeActualMotor: Date?,
  val operationStartTimeActualCar: Date?,
  val operationEndTimeActualCar: Date?,
  val operationStartTimeActualVan: Date?,
  val operationEndTimeActualVan: Date?,
  val operationStartTimeActualBus: Date?,
  val operationEndTimeActualBus: Date?,
  val operationStartTimeActualTruck: Date?,
  val operationEndTimeActualTruck: Date?
)
