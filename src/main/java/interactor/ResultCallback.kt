/*
 * Declares one callback that receives a ParkingSuccessFragment as its result.
 */
package interactor

import app.injection.members.ParkingSuccessFragment

interface ResultCallback{
    fun onResult(result: ParkingSuccessFragment)
}
