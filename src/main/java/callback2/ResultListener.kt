/*
 * Single-method callback, usable as a lambda, that receives a CityCardViewFactory.
 */
package callback2

import citycard.ui.CityCardViewFactory

fun interface ResultListener {
    fun onResult(result: CityCardViewFactory)
}
