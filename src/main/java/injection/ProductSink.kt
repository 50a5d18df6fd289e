/*
 * Declares one method that receives a ParkingSuccessfulStopFragment.
 */
package injection

import parking.stop.ParkingSuccessfulStopFragment

internal interface ProductSink {
    fun setCarParkSuccessfulParking(interactor: ParkingSuccessfulStopFragment)
}
