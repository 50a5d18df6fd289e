/*
 * Functional interface handing a ParkingSummaryFragment to its accept method.
 */
package app.purchase2

import billing.wiring.ParkingSummaryFragment

fun interface InteractorCallback {
    fun accept(interactor: ParkingSummaryFragment)
}
