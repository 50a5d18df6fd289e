/*
 * Callback, usable as a lambda, that receives a ProductTypeListFragment instance.
 */
package app.interactor7

import app.teldetec.productlist.ProductTypeListFragment

fun interface ResultListener {
    fun onResult(fragment: ProductTypeListFragment)
}
