/*
 * Extends another vignette navigator with routes to details, a failure screen, a payment URL and a
 * purchase summary. The failure and payment routes carry the purchase request along.
 */
package app.resources2

import java.util.Date

import motorway.vignette.MotorwayVignette
import motorway.vignette.MotorwayVignetteRow
import motorway.vignette.PurchaseVignette
import parking6.Vehicle

interface VignetteNavigator : app.navigation3.VignetteNavigator {
    fun vignetteDetails(motorwayVignette: MotorwayVignette)

    fun navigateToFailed(title: String, message: String, purchaseVignette: PurchaseVignette)

    fun payment(paymentUrl: String, purchaseVignette: PurchaseVignette)

    fun vignettePurchaseSummary(vignette: MotorwayVignetteRow, vehicle: Vehicle, validationDate: Date)
}
