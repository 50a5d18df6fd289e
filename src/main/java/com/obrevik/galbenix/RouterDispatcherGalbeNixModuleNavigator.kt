/*
 * Turns each ParkingNavigator request into a call on the given Navigator, made up of a route
 * string and a Bundle of arguments. The routes match the keys in GalbeNixModule.actions, so each
 * call resolves to one of the page factories. Forward moves use dispatch, result and payment
 * screens use replace, parkingStart uses resetStack, and back() navigates up. @Keep stops code
 * shrinking from removing or renaming the class.
 */
package com.obrevik.galbenix

import android.os.Bundle
import androidx.annotation.Keep
import app.ui.Navigator
import app.navigation3.ParkingNavigator
import java.util.Date

@Keep
class RouterDispatcherGalbeNixModuleNavigator(private val router: Navigator) : ParkingNavigator {
    /**
     * This is not an override, so callers need the concrete type rather than ParkingNavigator.
     */
    fun parkingStart() {
        router.resetStack("/parking/start")
    }

    override fun parkingLists(preselectedPage: Int?) {
        router.dispatch("/parking/lists", getPreselectedPageBundle(preselectedPage))
    }

    override fun parkingListsReplaced(preselectedPage: Int?) {
        router.replace("/parking/lists", getPreselectedPageBundle(preselectedPage))
    }

    /**
     * A null page gives a null Bundle, so the lists route receives no arguments. A page of 2 gives
     * a Bundle holding 2 under ARGUMENT_PRESELECTED_PARKING_PAGE.
     */
    override fun getPreselectedPageBundle(preselectedPage: Int?): Bundle? {
        return preselectedPage?.let {
            Bundle().apply { putInt("ARGUMENT_PRESELECTED_PARKING_PAGE", it) }
        }
    }

    override fun paymentFailed(
        parkingTransactionId: String?,
        billingInfoId: String?,
        expirationTime: Long
    ) {
        // Shares the billing and expiration keys with navigateToPayment, but passes the ID under
        // ARGUMENT_PARKING_TRANSACTION_ID. Null strings are stored as null values.
        router.replace(
            "parking/payment-failed",
            Bundle().apply {
                putString("ARGUMENT_PARKING_TRANSACTION_ID", parkingTransactionId)
                putString("ARGUMENT_PARKING_BILLING_ID", billingInfoId)
                putLong("ARGUMENT_PREPARE_EXPIRATION", expirationTime)
            })
    }

    /**
     * A null zoneType is still stored under ARGUMENT_ZONE_TYPE as a null value.
     */
    override fun zoneSelector(zoneType: String?) {
        router.dispatch(
            "/parking/start/zone",
            Bundle().apply { putString("ARGUMENT_ZONE_TYPE", zoneType) })
    }

    override fun back() {
        router.navigateUp()
    }

    override fun parkingSummary(
        id: String,
        total: Double,
        expiration: Date
    ) {
        router.dispatch(
            "/parking/summary",
            Bundle().apply {
                // Here and in navigateToPayment the ID goes under ARGUMENT_PARKING_ID, not under
                // the transaction key used by the other routes.
                putString("ARGUMENT_PARKING_ID", id)
                putDouble("ARGUMENT_PREPARE_TOTAL", total)
                // Stored as epoch milliseconds, the same Long form the payment routes take as
                // expirationTime.
                putLong("ARGUMENT_PREPARE_EXPIRATION", expiration.time)
            }
        )
    }

    override fun successfulStop(
        parkingTransactionId: String?, fromParkingList: Boolean
    ) {
        router.replace(
            "/parking/successful-parking-stop", Bundle().apply {
                putString("ARGUMENT_PARKING_TRANSACTION_ID", parkingTransactionId)
                putBoolean("ARGUMENT_FROM_PARKING_LIST", fromParkingList)
            }
        )
    }

    override fun successfulStart(parkingTransactionId: String) {
        router.replace(
            "/parking/successful-parking-start",
            Bundle().apply {
                putString("ARGUMENT_PARKING_TRANSACTION_ID", parkingTransactionId)
            }
        )
    }

    override fun navigateToPayment(
        id: String?,
        billingInfoId: String?,
        expirationTime: Long
    ) {
        router.replace(
            "/parking/payment",
            Bundle().apply {
                putString("ARGUMENT_PARKING_ID", id)
                putString("ARGUMENT_PARKING_BILLING_ID", billingInfoId)
                putLong("ARGUMENT_PREPARE_EXPIRATION", expirationTime)
            }
        )
    }

    override fun parkingDetails(parkingTransactionId: String) {
        router.dispatch("/parking/details", Bundle().apply {
            putString("ARGUMENT_PARKING_TRANSACTION_ID", parkingTransactionId)
        })
    }
}
