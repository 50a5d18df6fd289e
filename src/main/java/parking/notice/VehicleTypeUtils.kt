/*
 * Picks per-vehicle-type operating hours and tariffs from a parking zone, and rounds doubles to a
 * given number of decimals.
 */
package parking.notice

import java.util.Date
import kotlin.math.round
import parking6.ParkingZone
import parking6.VehicleType

fun VehicleType.getVehicleTimeRange(parkingZone: ParkingZone): Pair<Date?, Date?> {
    // The when covers every VehicleType, so a new type will not compile until it gets a branch
    // here; either date in the pair may be null.
    return when (this) {
        VehicleType.CAR -> parkingZone.zoneParams.operationStartTimeActualCar to parkingZone.zoneParams.operationEndTimeActualCar
        VehicleType.BUS -> parkingZone.zoneParams.operationStartTimeActualBus to parkingZone.zoneParams.operationEndTimeActualBus
        VehicleType.MOTOR -> parkingZone.zoneParams.operationStartTimeActualMotor to parkingZone.zoneParams.operationEndTimeActualMotor
        VehicleType.VAN -> parkingZone.zoneParams.operationStartTimeActualVan to parkingZone.zoneParams.operationEndTimeActualVan
        VehicleType.TRUCK -> parkingZone.zoneParams.operationStartTimeActualTruck to parkingZone.zoneParams.operationEndTimeActualTruck
    }
}

fun VehicleType.getVehicleAmount(parkingZone: ParkingZone): Double {
    return when (this) {
        // Cars read the zone's general tariff, while every other type reads its own zoneTariff
        // field.
        VehicleType.CAR -> parkingZone.tariff
        VehicleType.BUS -> parkingZone.zoneTariffBus
        VehicleType.MOTOR -> parkingZone.zoneTariffMotor
        VehicleType.VAN -> parkingZone.zoneTariffVan
        VehicleType.TRUCK -> parkingZone.zoneTariffTruck
    }
}

fun Double.roundTo(decimals: Int): Double {
    var multiplier = 1.0
    // Builds 10^decimals by repeated multiplication; zero or negative decimals leave it at 1,
    // which rounds to a whole number.
    repeat(decimals) { multiplier *= 10 }
    // round sends exact halves to the even neighbour, so 0.125.roundTo(2) scales to 12.5, rounds
    // to 12 and returns 0.12.
    return round(this * multiplier) / multiplier
}
