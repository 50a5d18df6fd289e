package parking6

/**
 * Object which represent parking zone.
 *
 */
open class ParkingZone(
  val id: String,
  val name: String,
  val tariff: Double,
  val isEstimatedTariff: Boolean,
  val isFixTicketZone: Boolean,
  val zoneType: ZoneType,
  val zoneTariffBus: Double,
  val zoneTariffVan: Double,
  val zoneTariffMotor: Double,
  val zoneTariffTruck: Double,
  val zoneParams: ZoneParams
)
