/*
 * Declares parking navigation from lists and details through payment to start and stop results.
 * getPreselectedPageBundle is the only member that returns a value: a nullable Bundle for a
 * nullable page index.
 */
package app.navigation3

import android.os.Bundle
import java.util.Date

interface ParkingNavigator {
    fun back()
    /**
     * Only this variant defaults preselectedPage to null; parkingListsReplaced requires it.
     */
    fun parkingLists(preselectedPage: Int? = null)
    fun parkingListsReplaced(preselectedPage: Int?)
    fun parkingDetails(parking: String)
    /**
     * The end time is a Date here, a Long in navigateToPayment and paymentFailed, and a String in
     * successfulStart.
     */
    fun parkingSummary(rawParking: String, rawPrice: Double, rawEndTime: Date)
    fun navigateToPayment(parkingId: String?, paymentUrl: String?, endTime: Long)
    fun paymentFailed(title: String?, message: String?, endTime: Long)
    fun successfulStart(endTime: String)
    fun successfulStop(price: String?, isInterrupted: Boolean = false)
    fun zoneSelector(zoneId: String?)
    fun getPreselectedPageBundle(preselectedPage: Int?): Bundle?
}
