/*
 * Declares vehicle navigation; the fromExternal flag of addNewVehicle is nullable, so null is
 * possible beyond true and false.
 */
package app.navigation3

import android.os.Parcelable

interface VehicleNavigator {
    fun back()
    fun addNewVehicle(fromExternal: Boolean?)
    fun vehicleDetails(vehicle: Parcelable)
}
