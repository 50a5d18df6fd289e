/*
 * Persists one WidgetProduct as eleven separate keys in a private SharedPreferences file and
 * rebuilds it on read. saveWidgetProduct writes every field through one editor with apply.
 * getWidgetProduct returns None unless purchase id, token id and product name are all present,
 * then fills the other fields, using defaults where keys are missing.
 */
package app.factory

import android.content.Context
import android.content.SharedPreferences
import app.billing2.ValidityState
import app.billing2.WidgetProduct
import option.None
import option.Option
import option.Some
import java.util.Date

class SharedPrefsWidgetProductStorage(
    context: Context
) : WidgetProductStorage {

    private val preferences: SharedPreferences =
        context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    override fun getWidgetProduct(): Option<WidgetProduct> {
        val purchaseId = preferences.getString(PREFERENCES_PURCHASE_ID, null)
        val tokenId = preferences.getString(PREFERENCES_TOKEN_ID, null)
        val productName = preferences.getString(PREFERENCES_PRODUCT_NAME, null)
        // These three keys are required. If any is missing, whether never saved or removed by
        // writing a null, no product is returned, whatever the other keys hold.
        return if (purchaseId == null || tokenId == null || productName == null) {
            None
        } else {
            val entriesTypeCode = preferences.getString(PREFERENCES_VALIDITY_END_TYPE, null)
            // 0 is the fallback for both longs and is also what saveWidgetProduct writes for a
            // missing validity end.
            val validityEnd = preferences.getLong(PREFERENCES_VALIDITY_END, 0L)
            val usabilityEnd = preferences.getLong(PREFERENCES_USABILITY_END, 0L)
            val statusName = preferences.getString(PREFERENCES_PRODUCT_STATUS, null)
            // Both flags read as false when their keys are absent.
            val isQuantityBased = preferences.getBoolean(PREFERENCES_IS_QUANTITY_BASED, false)
            val isMetroStations = preferences.getBoolean(PREFERENCES_IS_METRO_STATIONS, false)
            val logoUrl = preferences.getString(PREFERENCES_LOGO_URL, null)
            val pictogramUrl = preferences.getString(PREFERENCES_PICTO_URL, null)

            // Any value of 0 or less means no validity end, so a stored 0 becomes null.
            val validityEndDate = if (validityEnd > 0) Date(validityEnd) else null
            // A usability end of 0 or less falls back to the time of this read, not the epoch. For
            // example, a stored 0 yields Date() at the moment getWidgetProduct runs.
            val usabilityEndDate = if (usabilityEnd > 0) Date(usabilityEnd) else Date()
            val state = if (statusName != null) {
                try {
                    // valueOf needs the exact enum constant name, which is what saveWidgetProduct
                    // stores through productStatus.name, so a saved state reads back unchanged.
                    ValidityState.valueOf(statusName)
                } catch (e: IllegalArgumentException) {
                    //If the stored value is not a known ValidityState, return an INVALID state
                    ValidityState.INVALID
                }
            } else {
                // A missing status key also yields INVALID, the same as an unknown name.
                ValidityState.INVALID
            }

            Some(
                WidgetProduct(
                    purchaseId = purchaseId,
                    tokenId = tokenId,
                    productName = productName,
                    validityEndType = entriesTypeCode,
                    validityEnd = validityEndDate,
                    usabilityEnd = usabilityEndDate,
                    productStatus = state,
                    isQuantityBased = isQuantityBased,
                    isMetroStationsOptionEnabled = isMetroStations,
                    logoUrl = logoUrl,
                    pictogramUrl = pictogramUrl
                )
            )
        }
    }

    override fun saveWidgetProduct(product: WidgetProduct) {
        // Null values are written as absent (a null string removes its key, a missing validity
        // end is 0), as getWidgetProduct reads them.
        with(preferences.edit()) {
            putString(PREFERENCES_PURCHASE_ID, product.purchaseId)
            putString(PREFERENCES_TOKEN_ID, product.tokenId)
            putString(PREFERENCES_PRODUCT_NAME, product.productName)
            putString(PREFERENCES_VALIDITY_END_TYPE, product.validityEndType)
            putLong(PREFERENCES_VALIDITY_END, product.validityEnd?.time ?: 0L)
            // usabilityEnd is written without a null fallback, so 0 or less is stored only for a
            // date at or before the epoch, which then reads back as the current time.
            putLong(PREFERENCES_USABILITY_END, product.usabilityEnd.time)
            putString(PREFERENCES_PRODUCT_STATUS, product.productStatus.name)
            putBoolean(PREFERENCES_IS_QUANTITY_BASED, product.isQuantityBased)
            putBoolean(PREFERENCES_IS_METRO_STATIONS, product.isMetroStationsOptionEnabled)
            putString(PREFERENCES_LOGO_URL, product.logoUrl)
            putString(PREFERENCES_PICTO_URL, product.pictogramUrl)
            apply()
        }
    }

    /**
     * All keys live in the one preferences file. Renaming any of them leaves earlier saved values
     * unread, and renaming a required one turns every read into None until the product is saved
     * again.
     */
    companion object {
        private const val PREFERENCES_NAME = "nmfr_ticket_widget_product_preferences_name"
        private const val PREFERENCES_PURCHASE_ID = "nmfr_ticket_widget_product_purchase_id"
        private const val PREFERENCES_TOKEN_ID = "nmfr_ticket_widget_product_token_id"
        private const val PREFERENCES_PRODUCT_NAME = "nmfr_ticket_widget_product_product_name"
        private const val PREFERENCES_VALIDITY_END_TYPE = "nmfr_ticket_widget_product_validity_end_type"
        private const val PREFERENCES_VALIDITY_END = "nmfr_ticket_widget_product_validity_end"
        private const val PREFERENCES_USABILITY_END = "nmfr_ticket_widget_product_usability_end"
        private const val PREFERENCES_PRODUCT_STATUS = "nmfr_ticket_widget_product_product_status"
        private const val PREFERENCES_IS_QUANTITY_BASED = "nmfr_ticket_widget_product_is_quantity_based"
        private const val PREFERENCES_IS_METRO_STATIONS = "nmfr_ticket_widget_product_is_metro_stations"
        private const val PREFERENCES_LOGO_URL = "nmfr_ticket_widget_product_logo_url"
        private const val PREFERENCES_PICTO_URL = "nmfr_ticket_widget_product_pictogram_url"
    }
}
