/*
 * Turns vehicle navigation requests into route dispatches on the wrapped Navigator, packing
 * arguments into a Bundle. The route strings match the keys NmfrVehicleModule maps to fragments.
 */
package com.obrevik.nmfrvehicle

import android.os.Bundle
import android.os.Parcelable
import androidx.annotation.Keep
import app.navigation3.VehicleNavigator
import app.ui.Navigator

@Keep
class RouterDispatcherNmfrVehicleModuleNavigator(
    private val router: Navigator,
) : VehicleNavigator {
    override fun vehicleDetails(nmfrVehicle: Parcelable) {
        val arguments = Bundle()
        arguments.putParcelable("ARGUMENT_VEHICLE", nmfrVehicle)
        router.dispatch("/nmfrvehicle/details", arguments)
    }

    override fun addNewVehicle(fromExternal: Boolean?) {
        val arguments = Bundle()
        // A null fromExternal is sent as false; this uses the same details route as
        // vehicleDetails, but with no vehicle argument.
        arguments.putBoolean("ARGUMENT_FROM_EXTERNAL_MODULE", fromExternal ?: false)
        router.dispatch("/nmfrvehicle/details", arguments)
    }

    fun vehicleList() {
        // Replaces the back stack with the list route instead of pushing onto it.
        router.resetStack("/nmfrvehicle")
    }

    override fun back() {
        router.navigateUp()
    }
}
