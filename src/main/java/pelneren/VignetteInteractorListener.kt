/*
 * Declares a single callback that receives a VehicleDetailsFragment.
 */
package pelneren

import vehicle.details.VehicleDetailsFragment

interface VignetteInteractorListener {
    fun onEvent(fragment: VehicleDetailsFragment)
}
