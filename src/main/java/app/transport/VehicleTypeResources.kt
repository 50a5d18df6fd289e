/*
 * Maps each vehicle type to its resource ids. Because the when has no else, a new VehicleType
 * constant fails to compile until it is mapped here.
 */
package app.transport

import parking.R
import parking6.VehicleType

fun VehicleType.getVehicleTitleResId(): Int {
    return when (this) {
        VehicleType.BUS -> R.string.busTitle
        VehicleType.MOTOR -> R.string.motorTitle
        VehicleType.CAR -> R.string.carTitle
        VehicleType.VAN -> R.string.vanTitle
        VehicleType.TRUCK -> R.string.truckTitle
    }
}

/**
 * These are drawable resources, unlike the string ids returned for titles.
 */
fun VehicleType.getVehicleDescriptionResId(): Int {
    return when (this) {
        VehicleType.BUS -> R.drawable.busDescription
        VehicleType.MOTOR -> R.drawable.motorDescription
        VehicleType.CAR -> R.drawable.carDescription
        VehicleType.VAN -> R.drawable.vanDescription
        VehicleType.TRUCK -> R.drawable.truckDescription
    }
}
