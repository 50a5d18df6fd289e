/*
 * Bundles one purchase's ids, name, validity end and usability end dates, status, quantity and
 * metro flags, and optional image URLs.
 */
package app.billing2

import java.util.Date

data class WidgetProduct(
        val purchaseId: String,
        val tokenId: String,
        val productName: String,
        val validityEndType: String?,
        val validityEnd: Date?,
        val usabilityEnd: Date,
        val productStatus: ValidityState,
        val isQuantityBased: Boolean,
        val isMetroStationsOptionEnabled: Boolean,
        val logoUrl: String?,
        val pictogramUrl: String?
)
