/*
 * Process-wide mutable values shared through a singleton. Every field stays null until someone
 * sets it. clearCache resets all eight fields, so a new session starts empty.
 */
package app.transport

import parking6.ParkingZone
import parking6.Vehicle

object SessionCache {
    @JvmStatic
    var cachedDetails: ParkingZone? = null
    @JvmStatic
    var cachedSelection: ParkingZone? = null
    @JvmStatic
    var cachedPaymentMethod: Vehicle? = null
    @JvmStatic
    var cachedCount: Int? = null
    @JvmStatic
    var cachedTotal: Int? = null
    @JvmStatic
    var cachedPriceRange: Pair<Double, Double>? = null
    @JvmStatic
    var cachedDiscount: Float? = null
    @JvmStatic
    var cachedText: String? = null

    @JvmStatic
    fun clearCache() {
        cachedDetails = null
        cachedSelection = null
        cachedPaymentMethod = null
        cachedCount = null
        cachedTotal = null
        cachedPriceRange = null
        cachedDiscount = null
        cachedText = null
    }
}
