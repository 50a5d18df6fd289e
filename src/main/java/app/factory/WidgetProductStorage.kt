package app.factory

import app.billing2.WidgetProduct
import option.Option

/**
 * Reads the product shown in the widget; None when incomplete.
 */
interface WidgetProductStorage {

    fun getWidgetProduct(): Option<WidgetProduct>
}
