/*
 * Implements the vignette navigator by turning each navigation request into a route string plus a
 * Bundle of arguments and passing both to the router. The route strings are keys of
 * NmfrVignetteModule.actions, and the bundle key names are the contract with the screens that
 * receive them. Objects travel as Parcelables, dates as epoch milliseconds and prices as doubles.
 * @Keep stops code shrinking from removing or renaming this class.
 */
package com.obrevik.nmfrvignette

import android.os.Bundle
import androidx.annotation.Keep
import app.resources2.VignetteNavigator as NmfrVignetteModuleNavigator
import app.ui.Navigator
import motorway.vignette.MotorwayVignette
import motorway.vignette.MotorwayVignetteRow
import motorway.vignette.PurchaseVignette
import parking6.Vehicle
import java.util.Date

@Keep
class RouterDispatcherNmfrVignetteModuleNavigator(
    private val router: Navigator
) : NmfrVignetteModuleNavigator {

    fun vignetteStart() {
        router.dispatch("/vignette/start")
    }

    /**
     * The vignette type key is written only when it is non-null. For example, ("car", "42", null)
     * yields a bundle holding just the vehicle id and the vehicle type, so the receiver's
     * getString returns null for the missing key.
     */
    override fun vignetteTypeSeletor(vehicleType: String, vehicleId: String, vignetteType: String?) {
        return router.dispatch("/vignette/type", Bundle().apply {
        	putString("ARGUMENT_SELECTED_VEHICLE_ID", vehicleId)
        	putString("ARGUMENT_SELECTED_VEHICLE_TYPE", vehicleType)
        	  vignetteType?.let {  putString("ARGUMENT_SELECTED_VIGNETTE_TYPE", vignetteType) }
        })
    }

    /**
     * Goes back through the router's up navigation instead of dispatching a route.
     */
    override fun back() {
        router.navigateUp()
    }

    override fun vignettePurchaseSummary(
        vignette: MotorwayVignetteRow,
        vehicle: Vehicle,
        validationDate: Date
    ) {
        // Only the row's vignette type string is sent, not the row itself. The vehicle is passed
        // as a Parcelable, and the date travels as Date.time milliseconds, so the receiver must
        // rebuild a Date from the long.
        return router.dispatch("/vignette/summary", Bundle().apply {
            putString(
                "ARGUMENT_SELECTED_VIGNETTE_TYPE",
                vignette.vignetteType
            )
            putParcelable(
                "ARGUMENT_SELECTED_VEHICLE",
                vehicle
            )
            putLong("ARGUMENT_VALIDATION_DATE", validationDate.time)
        })
    }

    override fun vignetteDetails(vignette: MotorwayVignette){
        return router.dispatch("/vignette/details", Bundle().apply {
            putParcelable(
                "ARGUMENT_SELECTED_VIGNETTE",
                vignette
            )
        })
    }

    override fun payment(purchaseId: String,purchaseSummary: PurchaseVignette) {
        // The purchase id and the full summary are sent together, so the payment screen needs no
        // further lookup.
        return router.dispatch("/vignette/payment", Bundle().apply {
            putString("ARGUMENT_PURCHASEID", purchaseId)
            putParcelable("ARGUMENT_VIGNETTE_SUMMARY", purchaseSummary)
        })
    }

    override fun navigateToSuccess(
        vignetteType: String,
        total: Double,
        purchaseId: String,
        transactionId:String
    ) {
        // The total travels as a Double, and the transaction id is stored under the external
        // payment id key.
        return router.dispatch("/vignette/successfulpayment", Bundle().apply {
            putString("ARGUMENT_VIGNETTETYPE", vignetteType)
            putDouble("ARGUMENT_TOTAL_PRICE", total)
            putString("ARGUMENT_PURCHASEID", purchaseId)
            putString("ARGUMENT_EXTERNALPAYMENTID", transactionId)
        })
    }

    override fun navigateToFailed(
        transactionResult: String,
        purchaseId: String,
        purchaseSummary: PurchaseVignette
    ) {
        // The purchase summary is sent again alongside the result text, so the failure screen has
        // the full purchase data to show.
        return router.dispatch("/vignette/failedpayment", Bundle().apply {
            putString("ARGUMENT_TRANSACTION_RESULT", transactionResult)
            putString("ARGUMENT_EXTERNALPAYMENTID", purchaseId)
            putParcelable("ARGUMENT_VIGNETTE_SUMMARY", purchaseSummary)
        })
    }

    override fun vignetteInvalid() {
        // This route string matches the "vignette/invalid" key in actions exactly.
        router.dispatch("vignette/invalid")
    }

}
