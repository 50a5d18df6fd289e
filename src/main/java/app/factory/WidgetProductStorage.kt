package app.factory

import app.billing2.WidgetProduct
import option.Option

/**
 * Holds the product shown in the widget; reading gives None when incomplete.
 */
interface WidgetProductStorage {

    fun getWidgetProduct(): Option<WidgetProduct>

    fun saveWidgetProduct(product: WidgetProduct)
}
